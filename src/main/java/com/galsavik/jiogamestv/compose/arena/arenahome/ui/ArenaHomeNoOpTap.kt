/*
 * Tap handler that ignores whatever item it is given.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

internal class ArenaHomeNoOpTap : (Any) -> Unit {
    override fun invoke(it: Any) {

    }
}
