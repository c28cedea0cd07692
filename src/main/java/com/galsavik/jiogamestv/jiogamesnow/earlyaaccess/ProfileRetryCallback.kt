/*
 * Retry hook for a failed profile fetch: on true it starts fetchProfile again with the same
 * context and handler, and it always returns true.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import com.galsavik.jiogamestv.util.ResultCallback

class ProfileRetryCallback(
    private val remoteSource: EarlyAccessRemoteSource,
    private val context: Context,
    private val handler: EarlyAccessHandler
) : ResultCallback<Boolean> {

    override fun onResult(aBoolean: Boolean): Boolean {
        if (aBoolean) {
            remoteSource.fetchProfile(context, handler);
        }
        return true
    }
}
