/*
 * Pops the nav stack. When popBackStack returns false because nothing was popped, it finishes the
 * activity.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController

internal class PopOrFinishFallback(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
}
