/*
 * Works as a no-argument callback that asks the view model for the live tournaments of the
 * selected game. The request body holds the game's name and the type LIVE. When no game is
 * selected, no request is made.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import app.games.model.GameSummary
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel

/**
 * Requests the live tournaments of the currently selected game.
 */
internal class LiveGameTournamentsAction(
    private val selectedGame: MutableState<GameSummary?>,
    private val viewModel: TournamentDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        selectedGame?.value?.let { game ->
            viewModel.getAllLiveTournaments(
                JsonObject().apply {
                    // A null game name is still sent as a property.
                    addProperty("game_name", game.name)
                    addProperty("type", "LIVE")
                }
            )
        }
    }
}
