/*
 * Back action that pops the nav stack and finishes the activity only when popBackStack returns
 * false.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController

internal class PopOrFinishAction(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity,
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
}
