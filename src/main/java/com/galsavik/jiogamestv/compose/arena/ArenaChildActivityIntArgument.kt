/*
 * Sets up a navigation argument as an integer with a default of 0, so routes can leave it out.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ArenaChildActivityIntArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
        builder.defaultValue = 0
    }
}
