/*
 * Turns a request for one tournament's details into a no-argument callback, holding the id and
 * view model until it is invoked.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel

internal class EventDetailFetchTournament4(
    private val tournamentId: Int,
    private val viewModel: TournamentDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        // Each call passes the same stored id again.
        viewModel.fetchTournamentDetail(tournamentId)
    }
}
