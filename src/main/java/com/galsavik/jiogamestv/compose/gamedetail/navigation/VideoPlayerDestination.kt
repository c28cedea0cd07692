/*
 * Wraps the video player body in the no-internet screen with a retry action that does nothing, and
 * builds that body from the back-stack entry and navigation controller on each composition.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import connection.NoInternetScreen

/**
 * Entrance to the in-app video player, wrapped in [NoInternetScreen].
 * [VideoPlayerContent] is the body.
 */
internal class VideoPlayerDestination(
    private val navController: NavHostController
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NoInternetScreen(VideoPlayerEmptyAction) { VideoPlayerContent(entry, navController).invoke() }
    }
}
