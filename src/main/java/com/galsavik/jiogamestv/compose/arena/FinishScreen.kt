/*
 * Navigation destination content that finishes the owning ArenaChildActivity when composed and
 * ignores both of its parameters.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class FinishScreen(private val activity: ArenaChildActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        activity.finish()
    }
}
