/*
 * Abstract main-thread coroutine dispatcher that also implements Delay; each subclass must supply
 * a limited variant, and timeouts fall back to the Delay default implementation.
 */
package app.mainthread

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import java.lang.Runnable

@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcher : MainCoroutineDispatcher(), Delay {
    abstract fun asLimitedDispatcher(): MainDispatcher
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext) =
        super.invokeOnTimeout(timeMillis, block, context)
}
