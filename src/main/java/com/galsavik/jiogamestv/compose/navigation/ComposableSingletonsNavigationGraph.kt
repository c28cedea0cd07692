/*
 * Holds composable lambdas used as navigation destinations. One provides a remembered focus
 * requester as LocalLeftFocusHandler, then watches the "profile_image" preference and redraws the
 * left drawer with its value. Another reads gameId and gameName from the back stack entry, asks a
 * Hilt view model for that game's leaderboard, and shows the full leaderboard screen once data
 * arrives.
 */
package com.galsavik.jiogamestv.compose.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.galsavik.jiogamestv.compose.LeftNavigationDrawer
import com.galsavik.jiogamestv.compose.common.rememberFocusRequester
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderboardScreen
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel
import com.galsavik.jiogamestv.compose.utils.SharedPreferencesObserver
import com.galsavik.jiogamestv.pref.MyPreferenceManager

internal object ComposableSingletonsNavigationGraph {
    /**
     * A null image becomes an empty string, so the drawer always gets a non-null value.
     */
    val lambda1: @Composable (String?) -> Unit = { profileImage: String? ->
        android.util.Log.d("TAG", "navigationGraph: profileimage $profileImage")
        LeftNavigationDrawer(profileImage.orEmpty())
    }
    val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val localContext = LocalContext.current
        CompositionLocalProvider(LocalLeftFocusHandler provides rememberFocusRequester()) {
            SharedPreferencesObserver(
                MyPreferenceManager.getInstance(localContext).preference,
                "profile_image",
                ComposableSingletonsNavigationGraph.lambda1,
            )
        }
    }
    val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry: NavBackStackEntry ->
        val gameId = navBackStackEntry.arguments?.getInt("gameId") ?: 0
        val gameName = navBackStackEntry.arguments?.getString("gameName") ?: ""
        val leaderboardViewModel: LeaderBoardViewModel = hiltViewModel()
        LaunchedEffect(Unit) {
            leaderboardViewModel.fetchLeaderBoard(gameId)
        }
        leaderboardViewModel.leaderboarddata.observeAsState().value?.let {
            FullLeaderboardScreen(
                it,
                gameName,
            )
        }
    }
}
