/*
 * Does the same navigation as RecommendedGameClick, but accepts Any. It works for lists whose
 * items are not statically typed. Only a RecommendedGameItem that is not a more-card opens game
 * details, with pid "cd" for a CLOUD platform in any letter case and "gd" otherwise.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

class RecommendedItemClick(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : (Any) -> Unit {
    /**
     * A safe cast, so an item of any other type is ignored without an exception.
     */
    override fun invoke(it: Any) {
        (it as? RecommendedGameItem)?.let { game ->
            if (!game.isMoreCard) {
                game.platform.equals("C")
                val platform = game.platform
                val game_type =
                    if (platform != null) {
                        if (platform.equals("CLOUD", true)) {
                            "cd"
                        } else {
                            "gd"
                        }
                    } else null
                SwitchScreens.navigateToGameDetailsActivity(
                    context, game, pid = game_type ?: "gd", tid = tid, trackerViewModel = trackerViewModel
                )
            }
        }
    }
}
