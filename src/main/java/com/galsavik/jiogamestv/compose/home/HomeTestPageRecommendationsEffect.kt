/*
 * Suspend effect that creates an analytics Tracker for the given context and records the current
 * time with an empty string through updateAnalyticsRCAData.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CoroutineScope

internal class HomeTestPageRecommendationsEffect(
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("TAG", " userRecommendations should not be called multiple times ?")
        // A new Tracker is created each time the effect runs.
        val tracker = analytics.Tracker.create(context, null, null)
        tracker.updateAnalyticsRCAData(System.currentTimeMillis(), "")
    }
}
