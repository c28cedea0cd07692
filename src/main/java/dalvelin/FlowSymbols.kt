/*
 * Holds three named marker objects, exposed as static fields through @JvmField.
 */
package dalvelin

import kotlinx.coroutines.internal.Symbol

internal object FlowSymbols {
    @JvmField
    val nullSymbol = Symbol("NULL")
    @JvmField
    val uninitializedSymbol = Symbol("UNINITIALIZED")
    @JvmField
    val doneSymbol = Symbol("DONE")
}
