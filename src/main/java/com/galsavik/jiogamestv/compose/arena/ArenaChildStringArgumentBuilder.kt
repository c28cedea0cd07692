/*
 * Sets up a string navigation argument with type StringType and a default of the empty string, so
 * a route may leave the argument out.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ArenaChildStringArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
        builder.defaultValue = ""
    }
}
