/*
 * Retry hook for a failed early-access submission: when given true it posts the same body again
 * through the remote source, and it returns true either way.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import com.galsavik.jiogamestv.util.ResultCallback

class PostRetryCallback(
    private val remoteSource: EarlyAccessRemoteSource,
    private val context: Context,
    private val requestBody: String,
    private val handler: EarlyAccessHandler
) : ResultCallback<Boolean> {

    override fun onResult(aBoolean: Boolean): Boolean {
        if (aBoolean) {
            remoteSource.postEarlyAccess(context, requestBody, handler);
        }
        return true
    }
}
