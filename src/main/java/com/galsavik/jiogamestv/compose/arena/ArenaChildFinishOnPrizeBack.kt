/*
 * Back-press callback for the prize breakup route; invoking it finishes ArenaChildActivity.
 */
package com.galsavik.jiogamestv.compose.arena

internal class ArenaChildFinishOnPrizeBack(private val activity: ArenaChildActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
