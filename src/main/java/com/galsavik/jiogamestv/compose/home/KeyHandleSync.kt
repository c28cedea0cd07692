/*
 * Waits 50 ms, then moves the list and focus one row up from the selected row, focusing only when
 * no scroll is still running.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.delay

suspend fun KeyHandleSync(
    selectedRowIndex: MutableState<Int>,
    lazyColumnState: TvLazyListState,
    rowFocusRequester: SnapshotStateMap<Int, FocusRequester>
) {
    // Only rows 1 and 2 are handled: 1 goes to 0 and 2 goes to 1; any other value does nothing.
    delay(50); when (selectedRowIndex.value) {
        1 -> {
        lazyColumnState.scrollToItem(0); if (!lazyColumnState.isScrollInProgress) rowFocusRequester[0]?.requestFocus()
    }
        2 -> {
        lazyColumnState.scrollToItem(1); if (!lazyColumnState.isScrollInProgress) rowFocusRequester[1]?.requestFocus()
    }
    }
}
