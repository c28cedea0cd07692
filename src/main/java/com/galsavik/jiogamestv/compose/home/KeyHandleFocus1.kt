/*
 * Waits 50 ms, scrolls the list to row 1, then focuses that row if no scroll is running and key 1
 * has a requester.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState
import kotlinx.coroutines.delay

suspend fun KeyHandleFocus1(
    lazyColumnState: TvLazyListState,
    rowFocusRequester: SnapshotStateMap<Int, FocusRequester>
) {
    delay(50); lazyColumnState.scrollToItem(1); if (!lazyColumnState.isScrollInProgress) rowFocusRequester[1]?.requestFocus()
}
