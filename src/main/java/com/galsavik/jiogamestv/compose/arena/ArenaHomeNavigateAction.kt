/*
 * A no-argument callback that navigates to the arena home route each time it is invoked, leaving
 * earlier entries on the stack.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavHostController

import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

class ArenaHomeNavigateAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(ArenaScreens.ArenaHomeScreen.route)
    }
}
