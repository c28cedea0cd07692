/*
 * Draws one leaderboard row by index. It reads the item from the list passed in and hands it to
 * LeaderboardItemView, and it never uses the item scope.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.games.model.LeaderboardItem
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.LeaderboardItemView

internal class LeaderboardItemContent(
    private val items: List<Any?>,
) {
    @Composable
    operator fun invoke(
        scope: TvLazyListItemScope,
        index: Int,
    ) {
        // The cast throws if the entry is null or not a LeaderboardItem.
        LeaderboardItemView((items[index] as LeaderboardItem))
    }
}
