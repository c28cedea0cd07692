/*
 * Logs a success message only when the result is true, and always returns false whatever the
 * result.
 */
package com.galsavik.jiogamestv.fragment

import android.util.Log
import com.galsavik.jiogamestv.util.ResultCallback

internal class SessionSentCallback : ResultCallback<Boolean?> {
    override fun onResult(result: Boolean?): Boolean? {
        if (result!!) Log.d("MainFragment", "successfully sent session to PartnerApp")
        return false
    }
}
