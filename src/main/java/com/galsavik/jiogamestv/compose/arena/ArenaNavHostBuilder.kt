/*
 * Binds each arena route from ArenaScreens to a composable destination on a navigation graph,
 * declaring the typed arguments that some routes carry. The class is a function over
 * NavGraphBuilder, so an instance can be passed wherever a graph-building lambda is expected. Each
 * destination builds its content from the shared activity and nav controller, then runs it with
 * the destination's scope receiver and back stack entry.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.ArenaNavigationComposableContent
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens

/**
 * Keeps the activity and controller so every destination's content can reach them; invoke is the
 * graph body and may run once per graph build.
 */
internal class ArenaNavHostBuilder(
    private val activity: ArenaChildActivity,
    private  val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Each composable call adds one destination; a route value must parse as its declared argument
     * type for that destination to match.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(
            ArenaScreens.ArenaHomeScreen.route
        ) { backStackEntry ->
            ArenaNavigationComposableContent(navController, ArenaBackAction(navController, activity))(this, backStackEntry)
        }
        // "tornamentid" is read as an Int, so the route must carry a numeric value in that slot.
        navHost.composable(
            ArenaScreens.EventDetailsPage.route,
            listOf(
                navArgument("tornamentid") { type = NavType.IntType }
            ),
        ) { backStackEntry ->
            ArenaChildActivityEventDetailContent(navController)(this, backStackEntry)
        }
        // "index" is an Int with no default, so navigating to this screen has to supply a number
        // for it.
        navHost.composable(
            ArenaScreens.MyTournamentsScreen.route,
            listOf(
                navArgument("index") { type = NavType.IntType }
            ),
        ) { backStackEntry ->
            ArenaChildActivityMyTournamentsContent(navController)(this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.MyWalletScreen.route,
        ) { backStackEntry ->
            ArenaChildActivityWalletContent(navController, activity)(this, backStackEntry)
        }
        // Unlike the other destinations, this one passes the scope and back stack entry straight
        // into the content call instead of building content first.
        navHost.composable(
            ArenaScreens.RedeemScreen.route,
        ) { backStackEntry ->
            ArenaRedeemContent(navController, activity, this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.EarnCrownsScreen.route,
        ) { backStackEntry ->
            ArenaChildActivityOnCreate118(activity, navController)(this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.MyRewards.route,
            ) { backStackEntry ->
            ArenaChildActivityOnCreate119(navController, activity)(this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.LiveTournaments.route,
            listOf(
                navArgument("gamename") {
                    // Nullable with a null default, so the route may omit "gamename" and the
                    // screen then reads null.
                    type = NavType.StringType; defaultValue = null; nullable = true; },
            ),
        ) { backStackEntry ->
            LiveTournamentsRoute(navController, activity)(this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.AllChallengePage.route,
            listOf(
                navArgument("id") {
                    // With a default of -1, a route that leaves out "id" still matches, and the
                    // screen reads -1.
                    type = NavType.IntType; defaultValue = -1 },
            ),
        ) { backStackEntry ->
            ComposableSingletonsArenaChildActivity.lambda1(this, backStackEntry)
        }
        // "tournament" is a non-nullable string, so the route must carry it; the prize breakup
        // destination below declares the same argument.
        navHost.composable(
            ArenaScreens.LeaderBoardPage.route,
            listOf(
                navArgument("tournament") {type = NavType.StringType},
            ),
        ) { backStackEntry ->
            ArenaChildLeaderboardRoute(navController, activity)(this, backStackEntry)
        }
        // Takes no arguments, so only the bare route matches.
        navHost.composable(
            ArenaScreens.ArenaAllGamesScreen.route
        ) { backStackEntry ->
            ArenaChildAllGamesRoute(activity, navController)(this, backStackEntry)
        }
        navHost.composable(
            ArenaScreens.PrizeBreakUpPage.route,
            listOf(
                navArgument("tournament") {type = NavType.StringType},
            ),
        ) { backStackEntry ->
            ArenaChildPrizeBreakupRoute(activity)(this, backStackEntry)
        }
    }
}
