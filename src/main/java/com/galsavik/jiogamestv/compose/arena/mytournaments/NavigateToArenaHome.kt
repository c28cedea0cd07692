/*
 * Navigates the given NavController to the arena home screen's route each time it is invoked.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.navigation.NavController
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

class NavigateToArenaHome(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ArenaScreens.ArenaHomeScreen.route)
    }
}
