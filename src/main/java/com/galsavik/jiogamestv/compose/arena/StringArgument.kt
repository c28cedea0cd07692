/*
 * Makes a navigation argument a String with an empty default for routes that omit it.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object StringArgument :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgmnt: NavArgumentBuilder) {
        navArgmnt.type = NavType.StringType
        navArgmnt.defaultValue = ""
    }
}
