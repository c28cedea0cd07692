/*
 * Click handler for untyped row items: only a Game that is not the more card opens the game
 * details screen.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.models.Game

internal class GameClickAction(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it is Game) {
            if (!it.isMoreCard) {
                // The comparison ignores case, so "cloud" also gives cd; a null gamePlatform falls
                // through to gd.
                val platform = if (it.gamePlatform?.equals("CLOUD", true) == true) "cd" else "gd"
                SwitchScreens.navigateToGameDetailsActivity(context, it, pid = platform, tid = tid, trackerViewModel = trackerViewModel)
            }
        }
    }
}
