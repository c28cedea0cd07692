/*
 * Runs blocking work on DefaultDispatcher's scheduler instead of a pool of its own, tagging each
 * task with BlockingContext, and yields pass tailDispatch as true. A parallelism limit at or above
 * the max pool size returns this dispatcher unchanged.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.checkParallelism
import kotlin.coroutines.CoroutineContext

internal object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchTask(block, BlockingContext, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.dispatchTask(block, BlockingContext, true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return if (parallelism >= maxPoolSize) this else super.limitedParallelism(parallelism)
    }
}
