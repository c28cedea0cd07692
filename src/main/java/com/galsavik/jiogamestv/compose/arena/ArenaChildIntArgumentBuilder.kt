/*
 * Sets up an integer navigation argument with type IntType and a default of -1, so a route may
 * leave the argument out.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ArenaChildIntArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
        builder.defaultValue = -1
    }
}
