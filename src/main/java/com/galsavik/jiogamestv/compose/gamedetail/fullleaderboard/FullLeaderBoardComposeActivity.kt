/*
 * Reads a game id and name from the launching intent, has the Hilt-provided leaderboard view model
 * fetch that game's leaderboard, and renders the full leaderboard screen from the view model's
 * LiveData.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FullLeaderBoardComposeActivity : Hilt_FullLeaderBoardComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // An absent extra or a null intent falls back to -1.
            val gameId = intent?.getIntExtra("gameId", -1)
            val gameName = intent?.getStringExtra("gameName")
            val viewModel: LeaderBoardViewModel = hiltViewModel()
            // The Unit key runs the fetch once when this composition starts, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchLeaderBoard(gameId = gameId ?: -1)
            }
            // The observed value is null until the LiveData first emits, so the screen is first
            // drawn with a null response.
            FullLeaderboardScreen(
                response = viewModel.leaderboarddata.observeAsState().value,
                gameName = gameName ?: ""
            )
        }
    }
}
