/*
 * Sets a navigation argument to the string type with "Default" as its fallback, as a function that
 * takes the argument builder.
 */
package com.galsavik.jiogamestv.compose

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object DefaultStringArgument : Function1<NavArgumentBuilder, Unit> {

    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = "Default"
    }
}
