/*
 * Back callback: pops one destination, or finishes the activity when popBackStack reports that
 * nothing was popped.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController

class ArenaBackAction(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            activity.finish()
        }
    }
}
