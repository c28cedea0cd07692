/*
 * A click handler that ignores the click and does nothing.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

internal object GameDetailNoOpClick : () -> Unit {
    override fun invoke() {}
}
