package com.galsavik.jiogamestv.compose.gamedetail.navigation

/**
 * Shared callback that does nothing, for parameters that require a () -> Unit.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
