/*
 * Wraps one CoroutineScheduler, built at construction from the given pool sizes, keep-alive time
 * and name. Plain dispatch, yield dispatch with tailDispatch set, and dispatchTask with an
 * explicit TaskContext all send their blocks to that same scheduler.
 */
package dispatch

import kotlinx.coroutines.l1_2
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlin.coroutines.CoroutineContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val keepAliveNanos: Long,
    private val schedulerName: String
) : l1_2() {
    private var scheduler = createScheduler()

    private fun createScheduler(): CoroutineScheduler {
        return CoroutineScheduler(corePoolSize, maxPoolSize, keepAliveNanos, schedulerName)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, tailDispatch = true)
    }

    fun dispatchTask(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        scheduler.dispatch(block, taskContext, tailDispatch)
    }
}
