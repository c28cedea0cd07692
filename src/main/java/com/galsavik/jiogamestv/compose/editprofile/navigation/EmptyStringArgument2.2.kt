package com.galsavik.jiogamestv.compose.editprofile.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.functions.Function1

/**
 * A string navigation argument that reads as "" rather than null when the query parameter is left
 * out.
 */
object EmptyStringArgument2: Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
        p1.defaultValue = ""
    }
}
