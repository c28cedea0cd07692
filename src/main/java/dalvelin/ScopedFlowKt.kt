package dalvelin

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

// Runs the block in a child scope that completes once the block and all its children are done
internal suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = FlowCoroutine(uCont.context, uCont)
        // Starts the block at once on the calling thread; if it finishes without suspending, its
        // result is returned directly rather than through a resume.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }

/**
 * Each collect gets a fresh scope, so coroutines the block launches must finish before collect
 * returns.
 */
internal fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> = object : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) = runScoped { block(collector) }
}
