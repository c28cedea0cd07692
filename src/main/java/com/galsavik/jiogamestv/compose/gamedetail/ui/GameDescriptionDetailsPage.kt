package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

/**
 * Suspends until the scroll finishes. Delta is in pixels, and a negative value scrolls back.
 */
private suspend fun ScrollState.scrollByDelta(delta: Float) {
  scrollBy(delta)
}
