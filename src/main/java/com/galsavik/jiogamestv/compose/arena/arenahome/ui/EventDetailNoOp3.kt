/*
 * A single shared callback that accepts any value and ignores it.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

internal object EventDetailNoOp3 : (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
