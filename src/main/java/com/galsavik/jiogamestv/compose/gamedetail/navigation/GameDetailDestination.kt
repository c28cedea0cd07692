package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import connection.NoInternetScreen

/**
 * Entrance to the Game-Description screen, wrapped in [NoInternetScreen].
 * [GameDetailContent] is the body.
 */
internal class GameDetailDestination(
    private val navController: NavHostController
) {
    /**
     * The opt-in is needed because the signature takes the experimental AnimatedContentScope.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The body is composed only through NoInternetScreen's content lambda.
        NoInternetScreen(GameDetailEmptyAction) { GameDetailContent(entry, navController).invoke() }
    }
}
