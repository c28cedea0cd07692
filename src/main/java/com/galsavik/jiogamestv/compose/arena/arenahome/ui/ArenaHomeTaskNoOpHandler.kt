/*
 * A click handler that accepts any item and does nothing.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

internal object ArenaHomeTaskNoOpHandler : (Any) -> Unit {
    override fun invoke(task: Any) = Unit
}
