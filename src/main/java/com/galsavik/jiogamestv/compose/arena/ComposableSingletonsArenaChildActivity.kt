/*
 * A navigation destination composable reads an integer id from its back stack entry, asks a
 * tournament-details view model to load challenges for that id, and shows either a loading view or
 * the challenge list. The view model's challenges flow is collected as Compose state. An effect
 * keyed on each new result maps Success, Error and Loading onto two remembered states, and those
 * states pick the branch drawn at the bottom. A page-view analytics call is made on every
 * composition.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.common.data.ApiResult
import app.games.model.Challenge
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.AllChallengePageLoadingView
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.AllChallengesView

sealed class ComposableSingletonsArenaChildActivity {
    companion object {
        /**
         * Lazy delegation builds the lambda on first access and then reuses that same instance.
         */
        internal val lambda1: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) by lazy {
            @Composable lambda@ { entry ->
                val id = entry.arguments?.getInt("id") ?: -1
                val mTournamentDetailsViewModel = hiltViewModel<TournamentDetailsViewModel>()
                val allChallengesListResponse = mTournamentDetailsViewModel.challenges.collectAsState()
                val trackerViewModel = hiltViewModel<TrackerViewModel>()
                // Holds the last successful Challenge and stays null until a Success arrives. An
                // Error leaves any earlier value in place.
                val  allChallengeList = remember { mutableStateOf<Challenge?>(null) }
                val isLoading = remember {
                    mutableStateOf(false)
                }
                analiticsPageView("cl", "", "", "n") { System.currentTimeMillis() }
                // -1 means no id was passed in the navigation arguments
                LaunchedEffect(key1 = id) {
                    if (id != -1) {
                        mTournamentDetailsViewModel.getAllChallenges(id)
                    }
                }

                // Re-runs only when a new result is emitted. For example, Loading followed by
                // Success shows the loading view first and then the list.
                LaunchedEffect(key1 = allChallengesListResponse.value) {
                    when (allChallengesListResponse.value) {
                        is ApiResult.Success -> {
                            isLoading.value = false
                            allChallengeList.value = allChallengesListResponse.value?.data
                        }
                        is ApiResult.Error -> {
                            isLoading.value = false
                        }
                        is ApiResult.Loading -> {
                            isLoading.value = true
                        }
                        else -> {
                        }
                    }
                }
                // When not loading and no Success has arrived yet, as after an Error with no
                // earlier data, nothing is drawn.
                if (isLoading.value) {
                    AllChallengePageLoadingView()
                } else {
                    allChallengeList.value?.let {
                        AllChallengesView(value = it, trackerViewModel.getTracker())
                    }
                }
            }

        }
    }
}
