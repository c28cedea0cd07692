/*
 * Shows the leaderboard contests as a focusable TV row and decides what a click or long press on a
 * tournament does. Both handlers first log an analytics event, then store the tournament in the
 * shared selectedTournaments state so that other code can read which tournament was chosen. A
 * click sends an enrolled user to gameplay through gameLauncher, and anyone else to the event
 * details page through nextLauncher. A long press only sets the flag that opens the options menu.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens

@Composable
private fun TvLazyListItemScope.LeaderboardContestsRow(
    list: SnapshotStateList<Tournaments>,
    trackerViewModel: TrackerViewModel,
    selectedTournaments: MutableState<Tournaments?>,
    context: Context,
    gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    nextLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isShowOptionsMenu: MutableState<Boolean>,
) {
    // Focus starts off and no per-item content is supplied, since the trailing lambda is empty.
    ArenaTvLazyRowWithFocus(
        modifier = Modifier,
        shape = RoundedCornerShape(16.dp),
        hasFocus = false,
        title = "Leaderboard Contests",
        items = list,
        onClick = { item ->
            trackerViewModel.insertAnalyticsData(
                "",
                "",
                "albc_jc",
                "albc_jc",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )

            if (item is Tournaments) {
                // The selection is stored before navigating, so it is already set when the
                // launched screen returns its result.
                selectedTournaments.value = item
                // Only an explicit true counts as enrolled, so both null and false lead to the
                // details page.
                if (item.enrolled == true) {
                    SwitchScreens.navigateToArenaGamePlay(context, item, gameLauncher)
                } else {
                    // The tournament id is put into the route as the tornamentid query parameter,
                    // spelled as it is here.
                    SwitchScreens.navigateArenaChildActivity(
                        context,
                        "eventdetailspage?tornamentid=${item.tournamentId}",
                        nextLauncher
                    )
                }
            }
        },
        onLongClick = { item ->
            trackerViewModel.insertAnalyticsData(
                "",
                "${(item as? Tournaments)?.gameId}",
                "ahp_lbc_lp",
                "Long Press",
                "${(item as? Tournaments)?.gameName}",
                "",
                "",
                "",
                "",
                "clk"
            )
            if (item is Tournaments) {
                // The selection is set before the flag, so the menu can read the tournament it
                // acts on.
                selectedTournaments.value = item
                isShowOptionsMenu.value = true
            }
        }) { _, _ -> }
}
