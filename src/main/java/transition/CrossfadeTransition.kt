/*
 * Crossfades from the drawable a target is showing to the drawable of a finished image request. It
 * then passes the combined drawable to the target's success or error callback. The Factory chooses
 * per result: errors and memory-cache hits go to the default factory, which sets the drawable at
 * once, and all other results get a crossfade. Both the constructor and the Factory reject a
 * duration of zero or less.
 */
package transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    data class Factory(
        private val durationMillis: Int = DEFAULT_DURATION,
        private val preferExactIntrinsicSize: Boolean = DEFAULT_PREFER_EXACT_INTRINSIC_SIZE,
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition2 {
            // Only crossfade successful results that did not come from the memory cache.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition2.Factory.DEFAULT.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }
    }

    companion object {
        /**
         * The default crossfade lasts 100 milliseconds.
         */
        private const val DEFAULT_DURATION = 100
        private const val DEFAULT_PREFER_EXACT_INTRINSIC_SIZE = false
    }
}
