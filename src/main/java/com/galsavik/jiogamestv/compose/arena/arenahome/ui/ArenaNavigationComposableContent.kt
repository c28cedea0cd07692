package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galsavik.jiogamestv.compose.analytics.analiticsPageView

/**
 * Composable destination content in ArenaNavigation that shows ArenaHomePage.
 *
 * Logs a page view and shows ArenaHomePage with a remembered back press action.
 */
internal class ArenaNavigationComposableContent(private val navController:NavHostController,private val handleBackPress:()->Unit){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The page view is logged before ArenaHomePage is composed.
        analiticsPageView(pid ="ahp", cn = "", cid = "", rca = "n",
           result= ArenaNavigationAnalyticsTimestamp)
        // Keyed on handleBackPress, so the wrapper is rebuilt only when the handler changes.
        // Otherwise ArenaHomePage keeps the same instance across recompositions.
        ArenaHomePage(navController,remember(handleBackPress) { ArenaNavigationBackPress(handleBackPress) })
    }
}
