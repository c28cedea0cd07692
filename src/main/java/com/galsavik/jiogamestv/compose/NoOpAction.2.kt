package com.galsavik.jiogamestv.compose

/**
 * A shared callback that does nothing, for parameters that need a () -> Unit.
 */
class NoOpAction : Function0<Unit> {
    override operator fun invoke() {
        //empty
    }
}
