/*
 * Configures a navigation argument as a string type that falls back to a fixed default when the
 * route omits it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object LeaderboardArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = "Default"
    }
}
