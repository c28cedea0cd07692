/*
 * Handles a leaderboard click on a completed tournament by first recording an analytics event and
 * then navigating to the leaderboard page. The tournament is serialized with Gson and passed as
 * the route's extra data.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import analytics.Tracker
import androidx.navigation.NavController
import app.games.model.Tournaments
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

class LeaderboardClick(
    private val tracker: Tracker,
    private val tournament: Tournaments,
    private val index: Int,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The position is sent one-based, so index 0 is reported as "1".
        tracker.insertAnalyticsData(
            "Full Leaderboard (which screen will be this) - 19?",
            tournament.gameId.toString(),
            "amt_f_com_r",
            "Completed",
            tournament.gameName,
            "${index + 1}",
            "",
            "Results",
            "Filter",
            "clk"
        )
        // The leaderboard page receives the tournament as JSON.
        val gson = Gson()
        val dataObject = gson.toJson(tournament)
        navController.navigate(
            ArenaScreens.LeaderBoardPage.extraData(
                dataObject,
            )
        )
    }
}
