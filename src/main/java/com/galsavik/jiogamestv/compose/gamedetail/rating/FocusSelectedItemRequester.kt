/*
 * Moves focus to the rating item for the current selection, where selections count from one and
 * the focus requesters count from zero.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester

class FocusSelectedItemRequester(
    private val ratingItemFocus: SnapshotStateList<FocusRequester>,
    private val selectedItem: MutableState<Int>
) {
    fun requestSelectedFocus() {
        // For example, selection 3 focuses index 2, and selection 0 falls back to index 0.
        ratingItemFocus[if (selectedItem.value > 0) selectedItem.value - 1 else 0].requestFocus()
    }
}
