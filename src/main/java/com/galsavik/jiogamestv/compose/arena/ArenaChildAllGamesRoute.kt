/*
 * Composable route for the all-games screen. It gets the game-list view model, turns its LiveData
 * response into Compose state, starts one fetch of the game list, and passes that state to
 * ArenaAllGames. It also passes a callback that opens the chosen game's live tournaments through
 * the shared NavHostController.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.ArenaAllGames

@OptIn(ExperimentalAnimationApi::class)
internal class ArenaChildAllGamesRoute(
    private val activity: ArenaChildActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val gameViewModel: ArenaGameListViewModel = hiltViewModel()
        val response = gameViewModel.response.observeAsState()

        BackHandler(enabled = false, onBack = ArenaChildFinishOnBack(activity))

        // Keyed on Unit, so the fetch runs once when the route enters composition rather than on
        // every recomposition. The coroutine is cancelled if the route leaves composition.
        LaunchedEffect(Unit) {
            ArenaChildLoadGamesEffect(gameViewModel).invoke()
        }
        ArenaAllGames(response, ArenaChildOpenLiveTournaments(navController))
    }
}
