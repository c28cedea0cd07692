/*
 * Sets up a navigation argument as a boolean that falls back to false when the route leaves it
 * out.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object BooleanArgument : ((NavArgumentBuilder) -> Unit) {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.BoolType
            defaultValue = false
        }
    }
}
