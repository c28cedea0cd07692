/*
 * Builds a callback that focuses the requester stored for the selected tab index, read when the
 * callback runs.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester

private fun focusSelectedTab(
    selectedTabFocus: SnapshotStateMap<Int, FocusRequester>,
    selectedTabIndex: MutableIntState
): () -> Unit = {
    selectedTabFocus[selectedTabIndex.intValue]?.requestFocus()
}
