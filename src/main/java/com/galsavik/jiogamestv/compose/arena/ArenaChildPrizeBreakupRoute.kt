/*
 * Composable prize breakup route. It parses the "tournament" JSON argument into Tournaments with
 * Gson and logs a "pb" page view whose callback calls ArenaChildPrizeTimestamp. It then shows
 * GridPrizeBrackUp with the game name and the tournament id as an Int, and hands back presses a
 * callback that finishes ArenaChildActivity.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.games.model.Tournaments
import com.google.gson.Gson
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.leaderboard.GridPrizeBrackUp

@OptIn(ExperimentalAnimationApi::class)
internal class ArenaChildPrizeBreakupRoute(private val activity: ArenaChildActivity) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
            val tournamentViewModel: TournamentDetailsViewModel = hiltViewModel()
            val gson = Gson()
            // Parsed the same way as in the leaderboard route: a missing argument gives "", which
            // Gson turns into null.
            val tournamentData = backStackEntry.arguments?.getString("tournament") ?: ""
            val data = gson.fromJson(
                tournamentData,
                Tournaments::class.java
            )

            analiticsPageView("pb", "","","n") { ArenaChildPrizeTimestamp(it) }

        BackHandler(enabled = false, onBack = ArenaChildFinishOnPrizeBack(activity))

            // Skips rendering when the payload or its id is absent; a null game name becomes an
            // empty string.
            data?.tournamentId?.let {
                GridPrizeBrackUp(data.gameName ?:"", it.toInt())
            }
    }
}
