/*
 * Provides a shared zero-argument function object whose invocation does nothing.
 */
package com.galsavik.jiogamestv.compose

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
