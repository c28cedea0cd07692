/*
 * Gives a navigation-argument builder that makes a string argument default to an empty string when
 * it is omitted.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

fun EmptyStringArgument() : (NavArgumentBuilder) -> Unit {
    var onArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = ""
    }
    return onArgument
}
