/*
 * Builds the my-tournaments destination. It reads a tab index and gets the tournaments and tracker
 * view models through Hilt. It turns the live and completed tournament LiveData into Compose
 * state, which starts as ApiResult.Loading until each source emits. MyTournamentsPage receives the
 * index, both states, a refresh object that forwards to getTournamentList, the nav controller and
 * the tracker. A page-view effect runs once when the destination enters composition.
 */
package com.galsavik.jiogamestv.compose.arena

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import app.common.data.ApiResult
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.mytournaments.MyTournamentsPage
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel

class ArenaChildActivityMyTournamentsContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The tab index is read from the arguments once and kept across recompositions
        val index = remember { backStackEntry.arguments?.getInt("index")?:0 }

        Log.d("ArenaChildActivity", "tabIndex = $index")
        val myTournamentsViewModel = hiltViewModel<MyTournamentsViewModel>()
        val trackerViewModel = hiltViewModel<TrackerViewModel>()
        val listOfLiveTourments = myTournamentsViewModel.liveTournamentsResponseData.observeAsState(ApiResult.Loading())
        val listOfCompletedTourments = myTournamentsViewModel.completedTournamentsResponseData.observeAsState(ApiResult.Loading())

        // Keyed on Unit, the effect does not restart on recomposition. It starts again only if the
        // destination leaves composition and comes back.
        LaunchedEffect(Unit, ArenaChildActivityTrackerPageViewEffect(trackerViewModel))

        MyTournamentsPage(index, listOfLiveTourments,listOfCompletedTourments, ArenaChildActivityMyTournamentsRefresh(myTournamentsViewModel), navController, trackerViewModel.getTracker())
    }
}
