/*
 * A Function0 whose invoke does nothing, usable as a no-op callback.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

internal object NavigationGraph1 : Function0<Unit> {
    override fun invoke() {

      }
}
