/*
 * Implements a no-argument callback that does nothing when invoked.
 */
package com.galsavik.jiogamestv.compose.home

internal class HomeTestPageEmptyAction7 : Function0<Unit> {
    override fun invoke() {
    }
}
