package com.galsavik.jiogamestv.fragment

import android.util.Log
import com.galsavik.jiogamestv.util.ResultCallback

internal class SessionSentCallback : ResultCallback<Boolean?> {
    override fun onResult(k: Boolean?): Boolean? {
        // Logs only on true; a null result throws, and false is always returned.
        if (k!!) Log.d("MainFragment", "successfully sent session to PartnerApp")
        return false
    }
}
