/*
 * A flow collector that accepts every emitted value and drops it.
 */
package dalvelin

import kotlinx.coroutines.flow.FlowCollector

internal object NopCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
