/*
 * Wraps MyTournamentsViewModel.getTournamentList as a String callback and passes each string on
 * unchanged.
 */
package com.galsavik.jiogamestv.compose.arena

import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel

class ArenaChildActivityMyTournamentsRefresh(
    private val viewModel: MyTournamentsViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.getTournamentList(it)
    }
}
