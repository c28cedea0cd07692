/*
 * Sets the tracker's sync interval to 5 and starts a server sync with false as its first argument.
 * On completion it marks session event al, whatever flag it receives, and returns true.
 */
package com.galsavik.jiogamestv.fragment

import android.util.Log
import com.galsavik.jiogamestv.controller.ApplicationController

internal fun syncAnalyticsData() {
    Log.i("AppTracker", "main frag syncDataToServer called ")
    ApplicationController.getInstance().getTracker().setSyncInterval(5)
    // second argument is left at its default value
    ApplicationController.getInstance().getTracker().syncDataToServer(
            false
    ) { b: Boolean? ->
        ApplicationController.getInstance().getTracker().markSessionEvent("al")
        true
    }
}
