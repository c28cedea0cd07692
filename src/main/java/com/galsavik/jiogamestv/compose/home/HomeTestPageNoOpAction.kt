/*
 * Action that takes no arguments and does nothing when called.
 */
package com.galsavik.jiogamestv.compose.home

internal object HomeTestPageNoOpAction : Function0<Unit> {
    override fun invoke() {

    }
}
