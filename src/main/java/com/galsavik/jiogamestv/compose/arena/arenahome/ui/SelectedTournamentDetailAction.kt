/*
 * Callback that loads details for the currently selected tournament when it is invoked.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel

class SelectedTournamentDetailAction(
    private val selectedTournaments: MutableState<Tournaments?>?,
    private val tournamentDetailsViewModel: TournamentDetailsViewModel
) : Function0<Unit> {
    override fun invoke() {
            // Does nothing when the state holder, the selection or its tournamentId is null.
            // Otherwise the id is converted with toInt() and passed to the fetch.
            selectedTournaments?.value?.tournamentId?.let { it1 -> tournamentDetailsViewModel.fetchTournamentDetail(it1.toInt()) }
        }
}
