/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped lambda,
 * so a new wrapper around the same lambda matches an existing observer.
 */
package com.galsavik.jiogamestv.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

 internal class FunctionObserver(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override val functionDelegate: Function<*>
    get() = function

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
