/*
 * Fills a TV lazy list with one row per completed tournament. Each row is drawn by a new
 * CompletedTournamentItemContent that receives the same list, the focus requesters, the tracker
 * and the navigation controller.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import androidx.tv.foundation.lazy.list.TvLazyListScope
import analytics.Tracker
import app.games.model.Tournaments

internal class TournamentsListContent(
    private val completedTournaments: SnapshotStateList<Tournaments>,
    private val firstCompletedFR: FocusRequester,
    private val tabFocusRequesters: List<FocusRequester>,
    private val tracker: Tracker,
    private val navController: NavController) :
    (TvLazyListScope) -> Unit {
    override fun invoke(p1: TvLazyListScope) {
        // No key is given, so rows are tracked by position. The count is read from
        // completedTournaments.size, the same list the row content indexes into with i.
        p1.items(
            count = completedTournaments.size,
            key = null,
            contentType = CompletedItemContentType(completedTournaments),
            itemContent = { i ->
                CompletedTournamentItemContent(
                    items = completedTournaments,
                    firstCompletedFR = firstCompletedFR,
                    tabFocusRequesters = tabFocusRequesters,
                    tracker = tracker,
                    navController = navController
                )(this, i)
            }
        )
    }
}
