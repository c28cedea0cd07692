/*
 * Renders a paged list of RecentlyPlayed entries as a vertical TV lazy column and hands each
 * loaded item, with its index, to the caller's drawItem lambda. The caller supplies and owns the
 * TvLazyListState, so it can read or restore the scroll position.
 */
package com.galsavik.jiogamestv.compose.comingSoon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyListState
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed

@Composable
fun CalenderColumnView(
    list: LazyPagingItems<RecentlyPlayed>,
    tvLazyState: TvLazyListState,
    drawItem: @Composable (Any, Int) -> Unit
) {
    // Applies 44dp side insets and 16dp gaps between rows, and adds 50dp of bottom content padding
    // after the last row.
    TvLazyColumn(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 44.dp, end = 44.dp)
            .bringIntoViewIfChildrenAreFocused(),
        state = tvLazyState,
        contentPadding = PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Rows are keyed by position rather than by content, so a row's key depends only on where
        // it sits in the list.
        items(
            count = list.itemCount,
            key = { index -> index }, // Index as key
        ) { cardIndex ->
            val recentlyPlayed: RecentlyPlayed = list[cardIndex] as RecentlyPlayed
            // Reading list[cardIndex] is also what lets the paging library load pages near that
            // index; the item is passed on as Any.
            drawItem(recentlyPlayed, cardIndex)
        }
    }
}
