package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel

internal class ArenaTournamentLongPressTrack(
    private val trackerViewModel: TrackerViewModel,
    private val selectedTournaments: MutableState<Tournaments?>,
    private val isShowOptionsMenu: MutableState<Boolean>,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Logged for every long press and reads the earlier selection; with no selection, id and
        // name are sent as the text "null".
        trackerViewModel.insertAnalyticsData(
            "",
            selectedTournaments.value?.gameId.toString(),
            "ahp_lbc_lp",
            "Long Press",
            selectedTournaments.value?.gameName.toString(),
            "",
            "",
            "",
            "",
            "clk"
        )
        // Only Tournaments open the menu; the selection is left unchanged here.
        if (it is Tournaments) {
            isShowOptionsMenu.value = true
        }
    }
}
