package com.galsavik.jiogamestv.compose

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import kotlin.jvm.internal.Lambda

internal class TrackMenuSelection(private val trackerViewModel: TrackerViewModel) :
    Lambda(1), Function1<MenuItem, Unit> {
    override fun invoke(menuItem: MenuItem) {
        // Only a timestamp is recorded; the menu item itself is ignored.
        trackerViewModel.tracker.recordTimestamp(System.currentTimeMillis())
    }
}
