package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.navigation.NavOptionsBuilder

import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

/**
 * Navigation options used by ArenaPage: pops up to ArenaHomeScreen (inclusive)
 * and launches the destination single top.
 */
internal object ArenaPageNavigateOptions: (NavOptionsBuilder)->Unit{
    override fun invoke(options: NavOptionsBuilder) {
        // Removes ArenaHomeScreen and everything above it, so Back skips it.
        options.popUpTo(ArenaScreens.ArenaHomeScreen.route,ArenaPagePopUpToBuilder)
        // No duplicate is added if the destination is already on top.
        options.launchSingleTop =true
    }

}
