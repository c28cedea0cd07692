/*
 * Gives row 1 focus through its requester, if one is stored under key 1, then jumps the list so
 * row 1 is at the top.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListState

suspend fun HomeTestPage9Focus1(
    rowFocusRequester: SnapshotStateMap<Int, FocusRequester>,
    lazyColumnState: TvLazyListState
) {
    Log.d(
        "HomePagination",
        "delay 50MS"
    ); rowFocusRequester[1]?.requestFocus(); lazyColumnState.scrollToItem(1)
}
