package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Unlike EmptyStringArgument, an omitted argument reads as the literal "Default", never empty or
 * null.
 */
fun DefaultStringArgument() : (NavArgumentBuilder) -> Unit {
    var onArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = "Default"
    }
    return onArgument
}
