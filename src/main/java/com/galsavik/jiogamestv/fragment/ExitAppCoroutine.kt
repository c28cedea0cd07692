/*
 * Waits 1.5 seconds, then ends the whole process only if AppLifeCycleObserver says the app is not
 * in the foreground.
 */
package com.galsavik.jiogamestv.fragment

import android.util.Log
import com.galsavik.jiogamestv.Lifecycle.AppLifeCycleObserver

internal suspend fun exitApp() {
    kotlinx.coroutines.delay(1500)
    if (!AppLifeCycleObserver.inForeground) {
        Log.d("exitApp", "exitApp")

        //close everything
        System.exit(0)
    }
}
