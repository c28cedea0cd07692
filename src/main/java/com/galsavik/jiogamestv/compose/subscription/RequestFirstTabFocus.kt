/*
 * Focuses the requester stored under key 0; does nothing if none is registered.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusRequester

private fun requestFirstTabFocus(focusRequester: SnapshotStateMap<Int, FocusRequester>) {
    focusRequester[0]?.requestFocus()
}
