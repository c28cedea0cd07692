/*
 * Renders a navigation destination. When called with the transition scope and the back-stack
 * entry, it puts the route content, given that entry and the stored controller, inside
 * NoInternetScreen with RouteRetryAction as its retry.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import connection.NoInternetScreen

internal class NavigationGraphRoute(
    private val navController: NavHostController
)  {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NoInternetScreen(retry = RouteRetryAction) {
            NavigationGraphRouteContent(entry, navController = navController)
        }
    }
}
