/*
 * A callback object that does nothing, used as the leaderboard retry action.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

object LeaderboardEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
