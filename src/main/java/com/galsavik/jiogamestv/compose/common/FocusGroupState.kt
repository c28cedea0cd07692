/*
 * Remembers the last focused item of a focus group by its integer hash, kept in a caller-supplied
 * MutableState, plus the FocusRequester of that item. Items report their hash and requester, and
 * only a match with the recorded hash replaces or clears the stored requester. Recording a hash
 * does not change the requester, so it takes effect on the next matching association.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.ExperimentalTvFoundationApi

@Stable
@ExperimentalTvFoundationApi
class FocusGroupState(
    private val previousFocusedItemHash: MutableState<Int?>,
) {
    internal var focusRequester: FocusRequester = FocusRequester.Default
        private set

    internal fun associatedWith(itemHash: Int, focusRequester: FocusRequester) {
        if (previousFocusedItemHash.value == itemHash) {
            this.focusRequester = focusRequester
        }
    }

    internal fun clearDisposedFocusRequester(itemHash: Int) {
        if (previousFocusedItemHash.value == itemHash) {
            this.focusRequester = FocusRequester.Default
        }
    }

    internal fun noRecordedState(): Boolean {
        // True only before any hash is recorded and while the requester is still Default.
        return previousFocusedItemHash.value == null && focusRequester == FocusRequester.Default
    }

    internal fun recordFocusedItemHash(itemHash: Int) {
        previousFocusedItemHash.value = itemHash
    }
}
