/*
 * Opens the leaderboard page for a tournament. Gson serialises the Tournaments object to JSON, and
 * that string is built into the LeaderBoardPage route. The leaderboard route in this package
 * parses a JSON "tournament" argument back into Tournaments.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController
import app.games.model.Tournaments
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

internal class ArenaChildLeaderBoardNavigate(private val navController: NavHostController) : (Tournaments) -> Unit {
    override fun invoke(tournaments: Tournaments) {
        val gson = Gson()
        val tournamentString = gson.toJson(tournaments)
        val navScreen =
            ArenaScreens.LeaderBoardPage.extraData(tournamentString)
        navController.navigate(navScreen)
    }
}
