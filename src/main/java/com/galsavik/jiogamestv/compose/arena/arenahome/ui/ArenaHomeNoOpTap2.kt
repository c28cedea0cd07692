/*
 * Accepts any item and ignores it, so taps have no effect.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

internal class ArenaHomeNoOpTap2 : (Any) -> Unit {
    override fun invoke(it: Any) {

    }
}
