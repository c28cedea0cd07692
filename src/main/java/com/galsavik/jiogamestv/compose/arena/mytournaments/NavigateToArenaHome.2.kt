package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.navigation.NavController
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

/**
 * Each call navigates to the arena home route with default options, adding a back-stack entry.
 */
internal class NavigateToArenaHome(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(ArenaScreens.ArenaHomeScreen.route)
    }
}
