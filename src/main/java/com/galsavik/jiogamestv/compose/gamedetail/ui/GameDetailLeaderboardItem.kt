/*
 * Renders the leaderboard row of the game detail list followed by 30 dp of space. Its more action
 * is wired to a GameDetailLeaderboardClick built from the same shared state, so tracking and
 * navigation use the game shown on this screen.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem

internal class GameDetailLeaderboardItem(
    private val leaders: List<LeadersItem>,
    private val trackerViewModel: TrackerViewModel,
    private val gameId: MutableIntState,
    private val context: Context,
    private val gameDetail: MutableState<GameDetail>,
) {
    @Composable
    fun invoke(item: TvLazyListItemScope) {
        // This logs on every composition of the item, not only on first display.
        Log.d("TAG", "GameDetailScreen: LeaderboardComposeItem")
        // A new click handler is built on each composition rather than remembered. It holds only
        // references to the state holders, so every instance reads the same current values when
        // clicked.
        LeaderboardComposeItem(
            leaders = leaders,
            moreClick = GameDetailLeaderboardClick(trackerViewModel, gameId, context, gameDetail),
        )

        Spacer(modifier = Modifier.height(30.dp))
    }
}
