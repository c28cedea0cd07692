/*
 * Opens the live tournaments screen for a tapped game: when the item is a GameSummary with a
 * non-null name, it moves to the arena child activity on a route built from that name, with the
 * game launcher passed along.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.games.model.GameSummary
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaGameLiveTournamentsOpen(
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Any) -> Unit {
    /**
     * Any other item, or one with a null name, is logged and then dropped.
     */
    override fun invoke(game: Any) {
        Log.d("TAG", "ArenaHomePage:C5 $game")
        (game as? GameSummary)?.name?.let { gameName ->
            SwitchScreens.navigateArenaChildActivity(
                context = context,
                route = ArenaScreens.LiveTournaments.extraData(gameName),
                gamePlayLauncher = gameLauncher
            )
        }
    }
}
