/*
 * Shows the full leaderboard for one game. It gets a Hilt view model scoped to the current
 * ViewModelStoreOwner and starts a single fetch keyed by the numeric game id. It then passes the
 * observed result, which can be null before the first emission, together with the game name to the
 * leaderboard screen.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderboardScreen
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel
import app.common.data.ApiResult
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse

/**
 * Renders the Full Leaderboard screen. The leaderboard is fetched once via
 * [LaunchedEffect] from the Hilt-provided [LeaderBoardViewModel].
 */
internal class LeaderboardContent(
    private val gameName: String,
    private val gameId: String
) {
    @Composable
    operator fun invoke() {
        // Throws IllegalStateException with this message when no owner is provided in the
        // composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel: LeaderBoardViewModel = hiltViewModel(viewModelStoreOwner)
        LaunchedEffect(Unit) {
            // toInt throws NumberFormatException for a non-numeric gameId, and a Unit key keeps
            // this from refetching on recomposition.
            viewModel.fetchLeaderBoard(gameId.toInt())
        }
        val leaderboardState = viewModel.leaderboarddata.observeAsState()
        val leaderBoard: ApiResult<LeaderBoardResponse>? = leaderboardState.value
        FullLeaderboardScreen(leaderBoard, gameName)
    }
}
