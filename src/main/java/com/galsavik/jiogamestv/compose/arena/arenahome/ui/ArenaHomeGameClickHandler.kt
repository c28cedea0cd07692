/*
 * Handles a click on a game tile: only a GameSummary with a non-null name navigates, opening the
 * live tournaments child screen for that name through the given launcher, and any other item is
 * ignored.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.games.model.GameSummary
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaHomeGameClickHandler(
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Any) -> Unit {
    override fun invoke(game: Any) {
        if (game is GameSummary) {
            // A null name means the click does nothing.
            game.name?.let { name ->
                SwitchScreens.navigateArenaChildActivity(
                    context,
                    ArenaScreens.LiveTournaments.extraData(name),
                    gameLauncher
                )
            }
        }
    }
}
