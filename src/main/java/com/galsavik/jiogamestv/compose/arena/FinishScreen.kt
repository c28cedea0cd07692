package com.galsavik.jiogamestv.compose.arena

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Destination content that finishes the activity whenever it is composed.
 */
internal class FinishScreen(private val activity: ArenaChildActivity) :
    @Composable
    AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        activity.finish()
    }
}
