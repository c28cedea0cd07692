/*
 * Lays out items in a fixed-column TV grid, with checks that tell when a list or grid has scrolled
 * near its end.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid

@Composable
fun  VericalGridView(items:List<Any>,
                     gridCellsSize:Int=4,
                         drawItem: @Composable ( item: Any) -> Unit){
    TvLazyVerticalGrid(
        columns = TvGridCells.Fixed(gridCellsSize),
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Each cell gets the element at its index.
        items(items.size) { index->
            drawItem(items[index])
        }
    }

}

// True once the last visible item is within the final two items of the list.
 fun LazyListState.isScrolledToEnd() =
    (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1 > layoutInfo.totalItemsCount - 2

/**
 * Same test as the list version: with 20 items, last visible index 18 gives 19 > 18, true; index
 * 17 gives false. An empty grid reads as at the end, since 1 > -2.
 */
fun LazyGridState.isScrolledToEnd() =
    (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1 > layoutInfo.totalItemsCount - 2
