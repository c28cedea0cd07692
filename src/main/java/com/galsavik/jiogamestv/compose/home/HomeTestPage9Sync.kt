/*
 * After a 50 ms pause, moves the home list and focus one row up, but only when the first paged
 * item has view_type 80201 and the selected row is 1 or 2.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.list.TvLazyListState
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import kotlinx.coroutines.delay

suspend fun HomeTestPage9Sync(
    lazyData: LazyPagingItems<HomeResponseModel>,
    selectedRowIndex: MutableState<Int>,
    lazyColumnState: TvLazyListState,
    rowFocusRequester: SnapshotStateMap<Int, FocusRequester>
) {
    // If the first item is not loaded yet it reads as null, so both checks fail and nothing
    // happens; for example, selected row 2 with view_type 80201 goes to row 1.
    delay(50); if (lazyData[0]?.view_type == 80201 && selectedRowIndex.value == 2) {
        // Row 1 is focused only once the scroll has ended, and an exception from requestFocus is
        // logged rather than rethrown.
        lazyColumnState.scrollToItem(1); if (!lazyColumnState.isScrollInProgress) try {
            Log.d(
                "HomePagination",
                "HomeTestPage: Requesting firstRow Focus"
            ); rowFocusRequester[1]?.requestFocus()
        } catch (_: Exception) {
            Log.d(
                "HomePagination",
                "HomeTestPage: "
            )
        }
    } else if (lazyData[0]?.view_type == 80201 && selectedRowIndex.value == 1) {
        // Selected row 1 goes back to row 0 in the same way; any other index leaves list and focus
        // as they are.
        lazyColumnState.scrollToItem(0); if (!lazyColumnState.isScrollInProgress) try {
            Log.d(
                "HomePagination",
                "HomeTestPage: Requesting firstRow Focus"
            ); rowFocusRequester[0]?.requestFocus()
        } catch (_: Exception) {
            Log.d(
                "HomePagination",
                "HomeTestPage: "
            )
        }
    }
}
