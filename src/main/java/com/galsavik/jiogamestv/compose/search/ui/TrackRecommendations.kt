/*
 * Records a recommendations analytics event through a newly created Tracker.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.util.Log
import analytics.Tracker

fun trackRecommendations(context: Context) {
    Log.d("TAG", " userRecommendations should not be called multiple times ?")
    val tracker = Tracker.create(context, null, null)
    // The event is stamped with the current epoch time in milliseconds and carries an empty string
    // as its second value.
    tracker.updateAnalyticsRCAData(System.currentTimeMillis(), "")

}
