/*
 * Starts an analytics upload from the details screen on the shared tracker, with the app duration
 * set to 5 first. Its listener also syncs the current session with "al" and returns true.
 */
package com.galsavik.jiogamestv.detailsactivity

import analytics.ResultListener
import android.util.Log
import com.galsavik.jiogamestv.controller.ApplicationController

fun syncAnalyticsData() {
    Log.i("AppTracker", "Game Details syncDataToServer called ")
    ApplicationController.getInstance().tracker.run {
        setAppDuration(5L)
           syncDataToServer(false, listener = ResultListener { result ->
                ApplicationController.getInstance().tracker.syncCurrentSessionToServer("al")
                true
       })
    }
}
