/*
 * Opens the game details screen for a tapped recommended game. The game's platform is mapped to a
 * pid before SwitchScreens is called. More-cards are ignored.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

class RecommendedGameClick(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : (RecommendedGameItem) -> Unit {
    override fun invoke(it: RecommendedGameItem) {
        // A card marked isMoreCard opens nothing.
        if (!it.isMoreCard) {
            val platform = it.platform
            // The platform is compared without case, so "cloud" or "Cloud" gives "cd". Any other
            // value gives "gd". A null platform gives null, which the fallback below also turns
            // into "gd".
            val game_type =
                if (platform != null) {
                    if (platform.equals("CLOUD", true)) {
                        "cd"
                    } else {
                        "gd"
                    }
                } else null
            SwitchScreens.navigateToGameDetailsActivity(
                context, it, pid = game_type ?: "gd", tid = tid, trackerViewModel = trackerViewModel
            )
        }
    }
}
