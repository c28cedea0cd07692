/*
 * Handles taps on arena items. A SliderItem is sent to the deeplink handler by its cta and type,
 * and any other item type is ignored.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.games.model.SliderItem
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaSliderItemTrackLaunch(
    private val trackerViewModel: TrackerViewModel,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is SliderItem) {
            // The title must match "My Contests" exactly, case included, for an analytics entry to
            // be inserted before navigation.
            if (item.title == "My Contests") {
                trackerViewModel.insertAnalyticsData("", "", "", "", "", "", "", "", "", "")
            }
            // A null cta or type becomes an empty string.
            SwitchScreens.handleArenaDeeplinkNavigation(
                context,
                item.cta ?: "",
                item.type ?: "",
                gameLauncher,
            )
        }
    }
}
