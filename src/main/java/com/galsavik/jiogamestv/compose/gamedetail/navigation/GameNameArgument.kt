/*
 * Declares a string navigation argument whose default value applies whenever the incoming route
 * does not provide one.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object GameNameArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.let {
            it.type = NavType.StringType
            it.defaultValue = "Default"
        }
    }
}
