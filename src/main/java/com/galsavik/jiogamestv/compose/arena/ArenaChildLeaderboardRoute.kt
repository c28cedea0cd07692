/*
 * Composable leaderboard route. It reads the tournament JSON from the back stack entry's
 * "tournament" argument, parses it with Gson and logs an "lb" page view. When a tournament id is
 * present, it shows GridLeaderBoard fed by paged data from TournamentDetailsViewModel. Its back
 * handler pops the navigation stack and then finishes ArenaChildActivity.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import app.games.model.Tournaments
import com.google.gson.Gson
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.leaderboard.GridLeaderBoard

@OptIn(ExperimentalAnimationApi::class)
internal class ArenaChildLeaderboardRoute(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val tournamentViewModel: TournamentDetailsViewModel = hiltViewModel()
        val gson = Gson()
        // A missing argument becomes the empty string, and Gson returns null for empty input. In
        // that case data is null and nothing below is rendered.
        val tournamentData = backStackEntry.arguments?.getString("tournament") ?: ""
        val data = gson.fromJson(
            tournamentData,
            Tournaments::class.java
        )

        analiticsPageView("lb", "", "", "n") {
            System.currentTimeMillis()
        }


        BackHandler(enabled = false) {
            navController.popBackStack()
            activity.finish()
        }
        // Renders only when both the parsed object and its tournamentId are non-null; a null game
        // name falls back to an empty string.
        data?.tournamentId?.let { id ->
            val pagingTournaments =
                tournamentViewModel.getPagedTournaments(id.toInt(), 1)
                    .collectAsLazyPagingItems()

            GridLeaderBoard(data.gameName ?: "",  pagingTournaments)
        }
    }
}
