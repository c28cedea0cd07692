package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Passed as the argument configuration block; declares a string argument.
 */
internal object NavigationGraphArgumentConfig: (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        // Used when the route does not supply this argument: an empty JSON list, which the
        // screenshots page reads as no screenshots.
        builder.defaultValue = "[]"
    }
}
