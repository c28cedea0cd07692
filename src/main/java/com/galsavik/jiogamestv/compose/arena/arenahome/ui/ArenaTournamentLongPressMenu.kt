package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel

internal class ArenaTournamentLongPressMenu(
    private val trackerViewModel: TrackerViewModel,
    private val selectedTournaments: MutableState<Tournaments?>,
    private val isShowOptionsMenu: MutableState<Boolean>,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Logged before the selection changes; id and name come from the pressed tournament, or
        // "null" when it is not one.
        trackerViewModel.insertAnalyticsData(
            "",
            (it as? Tournaments)?.gameId.toString(),
            "ahp_lbc_lp",
            "Long Press",
            (it as? Tournaments)?.gameName.toString(),
            "",
            "",
            "",
            "",
            "clk"
        )
        if (it is Tournaments) {
            // Set before showing the menu, so both states name the pressed tournament.
            selectedTournaments.value = it
            isShowOptionsMenu.value = true
        }
    }
}
