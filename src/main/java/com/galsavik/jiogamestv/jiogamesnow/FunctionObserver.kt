/*
 * Adapts a one-argument Kotlin function into an Observer, forwarding every changed value to that
 * function unchanged.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(result: Any?) {
        function.invoke(result)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters count as equal when both are Observer and FunctionAdapter and wrap equal
     * functions; hashCode uses the same function, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
