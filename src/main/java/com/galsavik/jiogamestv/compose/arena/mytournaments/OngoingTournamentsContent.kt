/*
 * Adds one lazy-list row per ongoing tournament to a TV lazy list scope, each drawn as an
 * OngoingTournamentItem followed by a 16 dp spacer. The first row takes firstOngoingFR so other
 * code can move focus onto the list, and pressing up from it returns to the first tab. Play Again
 * logs an analytics event and launches game play through gameLauncher, while More Info logs an
 * event and navigates to the event details page with the tournament id. Rows have no key, so they
 * are identified by position.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import analytics.Tracker
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.foundation.lazy.list.TvLazyListScope
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets.OngoingTournamentItem
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens

class OngoingTournamentsContent(
    private val ongoingTournaments: SnapshotStateList<Tournaments>,
    private val firstOngoingFR: FocusRequester,
    private val tabFocusRequesters: List<FocusRequester>,
    private val tracker: Tracker,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: NavController,
) : (TvLazyListScope) -> Unit {
    /**
     * Called with the enclosing lazy list's scope; it only registers rows, and each content lambda
     * runs later when that row is composed.
     */
    override fun invoke(scope: TvLazyListScope) {
        // Each row reports its position one-based (i = 0 becomes "1") in analytics, and More Info
        // falls back to id 0 when tournamentId is null.
        scope.items(
            count = ongoingTournaments.size,
            key = null,
            // All items share one content type.
            contentType = { i: Int ->
                ongoingTournaments[i]
                null
            },
            itemContent = { i: Int ->
                val current = ongoingTournaments[i]
                OngoingTournamentItem(
                    modifier = if (i == 0) {
                        // Only index 0 gets the focus requester, so firstOngoingFR targets the top
                        // card; with an empty list it is attached to nothing.
                        Modifier
                            .focusRequester(firstOngoingFR)
                            .focusProperties {
                                // Up from the top card goes to the first tab; tabFocusRequesters
                                // must be non-empty or first() throws NoSuchElementException.
                                up = tabFocusRequesters.first()
                            }
                    } else {
                        // Other cards get no focus requester or focus properties of their own
                        // here.
                        Modifier
                    },
                    upFocusRequester = tabFocusRequesters.first(),
                    index = i,
                    tournament = current,
                    onClickPlayAgain = {
                        tracker.insertAnalyticsData(
                            "Tournament Launch",
                            current.gameId.toString(),
                            "amt_f_ong_pa",
                            "Ongoing",
                            current.gameName,
                            "${i + 1}",
                            "",
                            "Play Again",
                            "Filter",
                            "clk"
                        )
                        SwitchScreens.navigateToArenaGamePlay(context, current, gameLauncher)
                    },
                    onClickMoreInfo = {
                        tracker.insertAnalyticsData(
                            "Tournament detail page",
                            "",
                            "amt_f_com_mi",
                            "Ongoing",
                            "",
                            "${i + 1}",
                            "",
                            "More Info",
                            "Filter",
                            "clk"
                        )
                        navController.navigate(
                            ArenaScreens.EventDetailsPage
                                .extraData(current.tournamentId ?: 0)
                        )
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        )
    }
}
