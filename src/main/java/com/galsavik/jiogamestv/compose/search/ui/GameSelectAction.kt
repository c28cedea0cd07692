/*
 * Performs the same navigation as GameClickAction but is typed to Game, so no runtime type check
 * is needed; GameCardContent uses it for card clicks.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.models.Game

internal class GameSelectAction(
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : (Game) -> Unit {
    override fun invoke(it: Game) {
        // More cards do nothing; every other game opens details with pid cd for a CLOUD platform
        // and gd otherwise.
        if (!it.isMoreCard) {
            val platform = if (it.gamePlatform?.equals("CLOUD", true) == true) "cd" else "gd"
            SwitchScreens.navigateToGameDetailsActivity(context, it, pid = platform, tid = tid, trackerViewModel = trackerViewModel)
        }
    }
}
