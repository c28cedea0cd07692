package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import za.n_2

/**
 * Typed version of the recommended click; "more" cards never navigate.
 */
class RecommendedGameClick(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : (RecommendedGameItem) -> Unit {
    override fun invoke(it: RecommendedGameItem) {
        if (!it.isMoreCard()) {
            val platform = it.platform
            val game_type =
                if (platform != null) {
                    // "cd" when this check on the platform passes, otherwise "gd".
                    if (n_2.w(platform, "CLOUD", true)) {
                        "cd"
                    } else {
                        "gd"
                    }
                } else null
            // A null platform falls back to "gd" here.
            SwitchScreens.navigateToGameDetailsActivity(
                context, it, null, game_type ?: "gd", null, tid, trackerViewModel
            )
        }
    }
}
