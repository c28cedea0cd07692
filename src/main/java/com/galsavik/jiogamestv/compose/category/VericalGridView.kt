/*
 * Lays out paged rating feedback and recently played entries as fixed-column TV grids with shared
 * styling: 44dp side padding, 50dp bottom padding and 16dp gaps. The caller draws each cell
 * through drawItem, which gets the item and its position, and may pass a scroll state to keep or
 * drive scrolling.
 */
package com.galsavik.jiogamestv.compose.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyGridState
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState

import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.rating.Feedbacks

/**
 * Defaults to three columns, so eight feedback items fill rows of 3, 3 and 2.
 */
@Composable
fun RatingVericalGridView(
    list: LazyPagingItems<Feedbacks>,
    state: TvLazyGridState = rememberTvLazyGridState(),
    gridCellsSize: Int = 3,
    drawItem: @Composable (data: Any?, index: Int) -> Unit
) {
    TvLazyVerticalGrid(
        columns = TvGridCells.Fixed(gridCellsSize),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, end = 44.dp),
        contentPadding = PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        state = state
    ) {
        // Reading list[index] lets the paging source load more pages as cells compose; the key is
        // the position itself, so a cell's identity follows its slot, not its item.
        items(list.itemCount, key = { it }) { index ->
            drawItem(list[index] as Feedbacks, index)
        }
    }
}

@Composable
fun VericalGridView(
    list: LazyPagingItems<RecentlyPlayed>,
    state: TvLazyGridState = rememberTvLazyGridState(),
    gridCellsSize: Int = 4,
    drawItem: @Composable (data: Any?, index: Int) -> Unit
) {
    TvLazyVerticalGrid(
        columns = TvGridCells.Fixed(gridCellsSize),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, end = 44.dp),
        contentPadding = PaddingValues(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        state = state
    ) {
        // Four columns by default here, so twelve entries make three full rows.
        items(list.itemCount, key = { it }) { index ->
            drawItem(list[index] as RecentlyPlayed, index)
        }
    }
}
