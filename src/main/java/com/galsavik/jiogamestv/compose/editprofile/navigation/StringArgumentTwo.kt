/*
 * Sets up a navigation argument as a string that falls back to an empty string when the route
 * leaves it out.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object StringArgumentTwo : ((NavArgumentBuilder) -> Unit) {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.StringType
            defaultValue = ""
        }
    }
}
