/*
 * Provides an empty no-argument callback, both as a function and as a singleton object.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

fun NoOpAction(): () -> Unit = { }

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
