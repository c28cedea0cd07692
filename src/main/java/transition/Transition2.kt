package transition

import androidx.annotation.MainThread
import coil.request.ImageResult

/**
 * Applies the drawable of an [ImageResult] to a [TransitionTarget].
 */
interface Transition2 {

    /** Sets the next [Drawable] as the [TransitionTarget]'s drawable. */
    @MainThread
    fun transition()

    /**
     * Builds one transition per result; DEFAULT sets the drawable directly, without animation.
     */
    fun interface Factory {

        fun create(target: TransitionTarget, result: ImageResult): Transition2

        companion object {
            @JvmField
            val DEFAULT: Factory = DrawableTransition.Factory()
        }
    }
}
