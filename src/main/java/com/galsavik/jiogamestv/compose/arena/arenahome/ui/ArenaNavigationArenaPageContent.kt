/*
 * Renders ArenaPage as a navigation destination, handing it the NavHostController captured at
 * construction so it can navigate onward.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Composable destination content in ArenaNavigation that shows ArenaPage.
 */
internal class ArenaNavigationArenaPageContent(private val navController:NavHostController) {
    /**
     * Both the animation scope and the back stack entry are ignored, so the page looks the same
     * whatever arguments the route carries.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ArenaPage(navController)
    }
}
