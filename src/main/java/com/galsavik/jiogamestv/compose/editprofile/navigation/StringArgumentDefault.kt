package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Configures a navigation argument as a string that holds the literal "Default" whenever the route
 * does not supply one.
 */
private object StringArgumentDefault : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = "Default"
    }
}
