/*
 * Rethrows the abort exception unless its owner is this exact collector instance.
 */
package dalvelin

import kotlinx.coroutines.flow.FlowCollector

internal fun AbortFlowException.checkExceptionTransparency(collector: FlowCollector<*>) {
    if (this.owner !== collector) {
        throw this
    }
}
