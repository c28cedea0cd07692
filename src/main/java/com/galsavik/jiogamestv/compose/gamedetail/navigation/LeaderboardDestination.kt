/*
 * Wraps the full leaderboard body in the no-internet screen and passes a retry action that does
 * nothing. The game name and id given at construction, not the back-stack entry, select which
 * leaderboard loads.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import connection.NoInternetScreen

/**
 * Entrance to the Full Leaderboard screen, wrapped in [NoInternetScreen].
 * [LeaderboardContent] is the body.
 */
internal class LeaderboardDestination(
    private val gameName: String,
    private val gameId: String
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NoInternetScreen(LeaderboardEmptyAction) { LeaderboardContent(gameName, gameId).invoke() }
    }
}
