/*
 * Reads the `urlString` argument from the back-stack entry, parses it into a Uri on each
 * recomposition, and shows the video player. The player's close callback pops the navigation
 * stack.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.videoPlayer.VideoPlayerScreen

/**
 * Renders the in-app video player from [entry]'s `urlString` argument.
 */
internal class VideoPlayerContent(
    private val entry: NavBackStackEntry,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        val url = entry.arguments?.getString("urlString")
        VideoPlayerScreen(Uri.parse(url)) { navController.popBackStack() }
    }
}
