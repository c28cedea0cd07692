/*
 * Nav destination that lists live tournaments for the "gamename" argument. It observes the Hilt
 * TournamentDetailsViewModel's gameDataLive and passes it, the name and the controller to
 * LiveTournaments. A LIVE request is sent only for a non-empty name, and sent again only when the
 * name changes.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.LiveTournaments

internal class LiveTournamentsRoute(
    private val navController: NavHostController,
    private val activity: ArenaChildActivity,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // A missing argument or bundle becomes an empty string, which skips the request below.
        val gameName = navBackStackEntry.arguments?.getString("gamename") ?: ""
        val viewModel = hiltViewModel<TournamentDetailsViewModel>()
        
        val state = viewModel.gameDataLive.observeAsState()
        
        // Back pops this route, or finishes the activity when nothing is left to pop.
        BackHandler(onBack = PopOrFinishAction(navController, activity))
        
        analiticsPageView("lbc", "", "", "n") { TimestampCallback(it) }
        
        LaunchedEffect(key1 = gameName) {
            if (gameName.isNotEmpty()) {
                val param = JsonObject()
                param.addProperty("game_name", gameName)
                param.addProperty("type", "LIVE")
                viewModel.getAllLiveTournaments(param)
            }
        }
        
        // state.value stays null until gameDataLive holds a value.
        LiveTournaments(
            getLiveTournametsResponse = state.value,
            gameName,
            navController,
        )
    }
}
