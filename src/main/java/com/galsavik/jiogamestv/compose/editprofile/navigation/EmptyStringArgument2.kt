/*
 * Gives a navigation argument the string type with an empty-string default, so the destination
 * still gets a value when it is left out.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

private object EmptyStringArgument2 : (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = ""
    }
}
