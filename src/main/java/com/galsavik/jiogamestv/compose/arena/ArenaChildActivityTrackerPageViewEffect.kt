/*
 * Suspend block for LaunchedEffect. It inserts a page-view entry into the tracker from
 * TrackerViewModel, tagged "pv" and "amt", with three empty strings, the current time and 0.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import kotlinx.coroutines.CoroutineScope

class ArenaChildActivityTrackerPageViewEffect(
    private val trackerViewModel: TrackerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trackerViewModel.getTracker().insertAnalyticsPVData(
            "pv",
            "amt",
            "",
            "",
            "",
            System.currentTimeMillis(),
            0
        )
    }
}
