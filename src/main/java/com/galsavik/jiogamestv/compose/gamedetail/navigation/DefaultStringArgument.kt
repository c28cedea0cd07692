package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Unlike EmptyStringArgument, an omitted argument reads as an empty JSON object, "{}", never empty
 * or null, so the screenshots page reads it as a screenshot with no image.
 */
fun DefaultStringArgument() : (NavArgumentBuilder) -> Unit {
    var onArgument: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        defaultValue = "{}"
    }
    return onArgument
}
