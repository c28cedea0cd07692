/*
 * Back action that pops the navigation stack. It finishes the activity only when popBackStack
 * returns false because nothing was popped.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController

class ArenaChildActivityTournamentBackAction(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity
) : Function0<Unit> {
    override fun invoke() {
        if (!navController.popBackStack()) {
            activity.finish()  // Handles back navigation
        }
    }
}
