/*
 * Scrolls by the negated delta, so a delta of 10 scrolls by -10.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

suspend fun ScrollableState.scrollByDelta(delta: Float) {
    scrollBy(-delta)
}
