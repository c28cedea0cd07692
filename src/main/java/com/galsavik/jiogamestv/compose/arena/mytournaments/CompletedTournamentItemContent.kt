package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import analytics.Tracker
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets.CompletedTournamentItem
import app.games.model.Tournaments

/**
 * Draws the completed tournament at the given index, followed by a 16dp gap before the next row.
 */
internal class CompletedTournamentItemContent(
    private val items: List<Tournaments>,
    private val firstCompletedFR: FocusRequester,
    private val tabFocusRequesters: List<FocusRequester>,
    private val tracker: Tracker,
    private val navController: NavController) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // index comes from the list's item count, so it stays within items as long as that count
        // matches items.size.
        val item = items[index]
        CompletedTournamentItem(
            modifier = if (index == 0) {
                Modifier
                    .focusRequester(firstCompletedFR)
                    .focusProperties(SecondTabFocusModifier(tabFocusRequesters))
            } else Modifier,
            upFocusRequester = tabFocusRequesters[1],
            index = index,
            tournament = item,
            onClickResults = LeaderboardClick(tracker, item, index, navController)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
