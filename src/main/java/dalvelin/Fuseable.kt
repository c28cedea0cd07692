/*
 * Declares a flow that can be combined with a coroutine context, a channel capacity and a buffer
 * overflow policy to produce a new flow.
 */
package dalvelin

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

internal interface Fuseable<T> : Flow<T> {

    /**
     * Every parameter has a default, so callers can pass only the settings they change.
     */
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        // -3 marks an optional channel
        capacity: Int = -3,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
