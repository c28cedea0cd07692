/*
 * Exposes one shared SchedulerDispatcher as Dispatchers.Default. A parallelism limit at or above
 * the core pool size returns this same dispatcher, and closing it throws.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.checkParallelism

internal object DefaultDispatcher : SchedulerDispatcher(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, DEFAULT_SCHEDULER_NAME) {

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        return if (parallelism >= corePoolSize) this else super.limitedParallelism(parallelism)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
