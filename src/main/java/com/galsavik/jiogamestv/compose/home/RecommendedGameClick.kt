/*
 * Click handler that opens the details screen for an ordinary recommended game and ignores "more"
 * cards and other types.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import kotlin.jvm.internal.Lambda

internal class RecommendedGameClick(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(it: Any) {
        var screenName = ""
        // Both conditions must hold; a more card or any other object leaves the click without
        // effect.
        if (it is RecommendedGameItem && !it.isMoreCard) {
            it.platform.equals("C")
            // Ignoring case, "CLOUD" maps to "cd" and all other platforms to "gd", sent as pid
            // with the fixed tid and tracker.
            if (it.platform.equals("CLOUD", true)) {
                screenName = "cd"
            } else {
                screenName = "gd"
            }
            SwitchScreens.navigateToGameDetailsActivity(
                context,
                it,
                pid = screenName,
                tid = tid,
                trackerViewModel = trackerViewModel
            )
        }
    }
}
