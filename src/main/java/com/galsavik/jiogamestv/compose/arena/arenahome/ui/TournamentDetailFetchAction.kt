/*
 * Works as a no-argument callback that fetches the details of the selected tournament. The id is
 * converted with toInt before the fetch. If there is no selection or the id is null, nothing is
 * fetched.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel

/**
 * Fetches the details of the currently selected tournament.
 */
private class TournamentDetailFetchAction(
    private val selectedTournaments: MutableState<Tournaments?>,
    private val tournamentDetailsViewModel: TournamentDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        selectedTournaments?.value?.tournamentId?.let {
            tournamentDetailsViewModel.fetchTournamentDetail(it.toInt())
        }
    }
}
