/*
 * Makes a navigation argument an Int that defaults to -1 when the route omits it.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object IntArgument :
    (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgmnt: NavArgumentBuilder) {
        navArgmnt.type = NavType.IntType
        navArgmnt.defaultValue = -1
    }
}
