/*
 * Sets up a navigation argument as a string that defaults to the literal "name" when the route
 * omits it, for use where a NavArgumentBuilder lambda is expected.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

object NameDefaultArgument: Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = "name"
    }
}
