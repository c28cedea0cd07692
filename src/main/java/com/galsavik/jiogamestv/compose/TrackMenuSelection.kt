package com.galsavik.jiogamestv.compose

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import kotlin.jvm.internal.Lambda

internal class TrackMenuSelection(private val trackerViewModel: TrackerViewModel) :
    Lambda<Unit>(1), Function1<MenuItem, Unit> {
    override fun invoke(menuItem: MenuItem) {
        // Only the app-close time is recorded; the menu item itself is ignored.
        trackerViewModel.getTracker().markAppClose(System.currentTimeMillis())
    }
}
