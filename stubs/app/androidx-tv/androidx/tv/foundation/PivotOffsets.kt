/*
 * Stand-in for the unserved androidx.tv:tv-foundation library (no version of it is served by the
 * registry). Only the members the app calls; Compose foundation does the work.
 */
package androidx.tv.foundation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvFoundationApi

/**
 * Where a focused child is kept while its list scrolls: its [childFraction] point is brought to the
 * [parentFraction] point of the list.
 */
class PivotOffsets(
    val parentFraction: Float = 0.3f,
    val childFraction: Float = 0f
) {
    init {
        require(parentFraction in 0f..1f) { "parentFraction should be between 0 and 1" }
        require(childFraction in 0f..1f) { "childFraction should be between 0 and 1" }
    }

    /** Hands the pivot on to foundation's bring-into-view scrolling. */
    @OptIn(ExperimentalFoundationApi::class)
    internal fun toBringIntoViewSpec(): BringIntoViewSpec = object : BringIntoViewSpec {
        override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float =
            offset - (parentFraction * containerSize - childFraction * size)
    }
}
