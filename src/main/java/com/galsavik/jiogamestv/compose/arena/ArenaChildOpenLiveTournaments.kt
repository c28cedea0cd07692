/*
 * Navigation callback for a selected game: it builds the LiveTournaments route from the game's
 * name and navigates there.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController
import app.games.model.GameDetails2
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

internal class ArenaChildOpenLiveTournaments(private val navController: NavHostController) : (GameDetails2) -> Unit {
    override fun invoke(game: GameDetails2) {
        // A game whose name is null is ignored, so no navigation happens.
        game.name?.let {
            val navScreen = ArenaScreens.LiveTournaments.extraData(it)
            navController.navigate(navScreen)
        }
    }
}
