/*
 * Moves focus to a requester after a short pause.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    // The 100 ms wait runs before the request, outside the try block. Cancelling the coroutine
    // during the wait therefore still propagates.
    delay(100)
    // Any exception from requestFocus is swallowed. An example is a requester that is not yet
    // attached to a node.
    try {
        focusRequester.requestFocus()
    } catch (_: Exception) {
    }
}
