/*
 * Back-press callback that finishes the hosting ArenaChildActivity when invoked.
 */
package com.galsavik.jiogamestv.compose.arena

internal class ArenaChildFinishOnBack(private val activity: ArenaChildActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
