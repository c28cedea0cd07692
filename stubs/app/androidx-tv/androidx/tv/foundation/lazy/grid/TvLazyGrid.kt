/*
 * Stand-in for the unserved androidx.tv:tv-foundation library (lazy grids). Only the members the app
 * calls; each hands on to Compose foundation's LazyVerticalGrid.
 */
package androidx.tv.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * In this stub these are aliases of foundation's types, so LazyGridState and its scopes pass for
 * them; tv-foundation had its own grid state class.
 */
typealias TvLazyGridState = LazyGridState
typealias TvLazyGridScope = LazyGridScope
typealias TvLazyGridItemScope = LazyGridItemScope
typealias TvLazyGridItemSpanScope = LazyGridItemSpanScope
typealias TvGridItemSpan = GridItemSpan

/** The number of columns of a [TvLazyVerticalGrid]. */
sealed interface TvGridCells {
    class Fixed(val count: Int) : TvGridCells
}

@Composable
fun rememberTvLazyGridState(): TvLazyGridState = rememberLazyGridState()

/**
 * In this stub, unlike TvLazyRow and TvLazyColumn here and unlike tv-foundation's own grid, there
 * is no pivotOffsets parameter and no bring-into-view spec is provided. A focused item therefore
 * scrolls only as foundation's default does.
 */
@Composable
fun TvLazyVerticalGrid(
    columns: TvGridCells,
    modifier: Modifier = Modifier,
    state: TvLazyGridState = rememberTvLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: TvLazyGridScope.() -> Unit
) {
    LazyVerticalGrid(
        columns = when (columns) {
            is TvGridCells.Fixed -> GridCells.Fixed(columns.count)
        },
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content
    )
}

inline fun <T> TvLazyGridScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    noinline span: (TvLazyGridItemSpanScope.(index: Int, item: T) -> TvGridItemSpan)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable TvLazyGridItemScope.(index: Int, item: T) -> Unit
) = items(
    count = items.size,
    key = if (key != null) { index: Int -> key(index, items[index]) } else null,
    span = if (span != null) { index: Int -> span(index, items[index]) } else null,
    contentType = { index: Int -> contentType(index, items[index]) }
) {
    itemContent(it, items[it])
}
