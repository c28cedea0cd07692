package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

/**
 * Registers each arena route with its screen. Argument names must match the placeholders in the
 * ArenaScreens route strings exactly, or the value will not reach the screen.
 */
internal class ArenaNavHostBuilder(
    private val activity: ArenaChildActivity,
    private  val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(
            ArenaScreens.ArenaHomeScreen.route
        ) { backStackEntry ->
            activity.ArenaHomeComposable()
        }
        // "tornamentid" is read as a Long, so the route must carry a numeric value in that slot.
        navHost.composable(
            ArenaScreens.EventDetailsPage.route,
            listOf(
                navArgument("tornamentid") { type = NavType.LongType }
            ),
        ) { backStackEntry ->
            EventDetailsPage(backStackEntry,navController)
        }
        // "index" is also read as a Long, not an Int.
        navHost.composable(
            ArenaScreens.MyTournamentsScreen.route,
            listOf(
                navArgument("index") { type = NavType.LongType }
            ),
        ) { backStackEntry ->
            MyTournamentsScreen(backStackEntry,navController)
        }
        navHost.composable(
            ArenaScreens.MyWalletScreen.route,
        ) { backStackEntry ->
            MyWalletScreen(backStackEntry,navController,activity)
        }
        navHost.composable(
            ArenaScreens.RedeemScreen.route,
        ) { backStackEntry ->
            RedeemScreen(backStackEntry,navController,activity)
        }
        navHost.composable(
            ArenaScreens.EarnCrownsScreen.route,
        ) { backStackEntry ->
            EarnCrownsScreen(activity,backStackEntry,navController)
        }
        navHost.composable(
            ArenaScreens.MyRewards.route,
            ) { backStackEntry ->
            MyRewardsScreen(backStackEntry,navController,activity)
        }
        // The route may omit "gamename"; LiveTournaments then receives null.
        navHost.composable(
            ArenaScreens.LiveTournaments.route,
            listOf(
                navArgument("gamename") {
                    type = NavType.StringType; defaultValue = null; nullable = true; },
            ),
        ) { backStackEntry ->
            LiveTournaments(backStackEntry,navController,activity)
        }
        // "id" is optional here too and is null when absent.
        navHost.composable(
            ArenaScreens.AllChallengePage.route,
            listOf(
                navArgument("id") {
                    type = NavType.StringType; defaultValue = null; nullable = true; },
            ),
        ) { backStackEntry ->
            AllChallengesPlayNowPage(backStackEntry)
        }
        // "tournament" has no default and is not nullable, so every route to this page must supply
        // it.
        navHost.composable(
            ArenaScreens.LeaderBoardPage.route,
            listOf(
                navArgument("tournament") {type = NavType.StringType},
            ),
        ) { backStackEntry ->
            LeaderBoardPage(backStackEntry,navController,activity)
        }
        navHost.composable(
            ArenaScreens.ArenaAllGamesScreen.route
        ) { backStackEntry ->
            ArenaAllGamesScreen(activity,navController,backStackEntry)
        }
        navHost.composable(
            ArenaScreens.PrizeBreakUpPage.route,
            listOf(
                navArgument("tournament") {type = NavType.StringType},
            ),
        ) { backStackEntry ->
            PrizeBreakUp(backStackEntry,activity)
        }
    }
}
