/*
 * Applies a result's own drawable to the target at once, with no animation. A success goes to
 * onSuccess and an error goes to onError. This Factory is Transition2.Factory.DEFAULT. All Factory
 * instances are equal and share the class hash code.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition2 {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)

            is ErrorResult -> target.onError(result.drawable)
        }

    }

    /** A [Transition2.Factory] that creates [DrawableTransition]s. */
    class Factory : Transition2.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition2 {
            return DrawableTransition(target, result)
        }

        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
