/*
 * Waits 50 ms, jumps the list to row 0, then asks that row's requester for focus.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.delay

suspend fun HomeTestPage9Focus0(
    lazyColumnState: TvLazyListState,
    rowFocusRequester: SnapshotStateMap<Int, FocusRequester>
) {
    // Focus is requested only when no scroll is still running; a missing key 0 skips it, and any
    // exception is just logged.
    delay(50); lazyColumnState.scrollToItem(0); if (!lazyColumnState.isScrollInProgress) try {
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
