package com.galsavik.jiogamestv.activity

import android.util.Log
import com.galsavik.jiogamestv.controller.ApplicationController

open class SyncDataToServerCoroutine {

    protected fun syncDataToServer() {
        Log.i("AppTracker", "syncDataToServer called ")

        // the middle argument is left at its default
        ApplicationController.getInstance().tracker.syncDataToServer(false) { success ->
            onSyncResult(success)
        }
    }

    /**
     * Every result, including null or failure, syncs the current session ("al", as the game details
     * page's syncAnalyticsData does) and returns true.
     */
    fun onSyncResult(success: Boolean?): Boolean {
        ApplicationController.getInstance().tracker.syncCurrentSessionToServer("al")
        return true
    }
}
