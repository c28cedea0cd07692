/*
 * Shows a tournament's prize breakup as a six-column TV grid. It requests the tournament's details
 * by id through TournamentDetailsViewModel, observes the ApiResult it exposes, and copies that
 * into local loading and tournament state. On a -1 or 401 error it asks ArenaAuthViewModel to
 * validate and then refetches. An empty reward list shows an error panel whose button finishes the
 * activity. Otherwise each reward becomes a card labelled by its rank range and first static
 * reward, and the first card takes focus once.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.itemsIndexed
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import app.common.data.ApiResult
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.PrizeBrackUpView
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.LoadingView
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun GridPrizeBrackUp(
    gameName: String,
    tournamedId: Int
) {
    val arenaAuthViewModel: ArenaAuthViewModel = hiltViewModel()
    val viewModel: TournamentDetailsViewModel = hiltViewModel()
    // Holds null until the LiveData has a value, and null falls to the empty else branch below, so
    // the loading view stays up.
    val tournametResponse by viewModel.tournamentDetailLive.observeAsState()
    var tournaments = remember { mutableStateOf<Tournaments?>(null) }
    // Starts true, so LoadingView shows until a Success or Error result arrives.
    var isLoading = remember { mutableStateOf(true) }

    // Keyed on the id, so a new id restarts this effect and requests again. Ids of zero or below
    // make no request here, which leaves the screen loading unless the LiveData already holds a
    // result.
    LaunchedEffect(tournamedId) {
        if (tournamedId > 0) {
            viewModel.getDetailsResponse(tournamedId)
        }
    }

    // Keyed on the observed value, so it runs again each time a different result is emitted.
    LaunchedEffect(tournametResponse) {
        when (tournametResponse) {
            is ApiResult.Success -> {
                isLoading.value = false
                // The explicit cast is needed because a property delegated with by cannot be smart
                // cast.
                tournaments.value = (tournametResponse as ApiResult.Success).data
            }

            is ApiResult.Error -> {
                isLoading.value = false
                // Only -1 and 401 lead to a retry. Other codes clear loading but leave tournaments
                // as it was, so the content shown depends on any earlier success.
                when ((tournametResponse as ApiResult.Error).responseCode) {
                    -1, 401 -> {
                        // The retry callback calls fetchTournamentDetail rather than the
                        // getDetailsResponse call used by the first request.
                        arenaAuthViewModel.validateJGAndArena {
                            // retry..
                            viewModel.fetchTournamentDetail(tournamedId)
                        }
                    }
                    else -> {
                    }
                }
            }
            is ApiResult.Loading -> {
                isLoading.value = true
            }

            else -> {

            }
        }


    }
    var context = LocalContext.current
    if(isLoading.value){
        LoadingView()
    }else {
        val lazyGridState = rememberTvLazyGridState()
        // Created outside the grid items, so the flag survives the first card leaving and
        // re-entering composition while scrolling.
        val initialFocusDone = remember { mutableStateOf(false) }

        // Only a non-null but empty reward list shows the error panel. When the tournament or its
        // rewards are null, the comparison with true fails and the headings render with no grid
        // below them.
        if ((tournaments.value?.prizeDistributionTemplates?.rewards?.isEmpty() == true)) {
            ErrorShimmer(
                title = "No Content Available!",
                description = "All available content will be displayed here",
                painter = painterResource(R.drawable.error_category_list),
                toShowButton = true,
                buttontext = "Go Home",
                onButtonClick = {
                    context.getActivity()?.finish()
                }
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF111111))
                    .padding(start = 44.dp, end = 44.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = gameName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp, end = 44.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.End,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Prize Breakup",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 28.dp, end = 44.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(12.dp))

                // The grid is skipped entirely when there is no tournament or no rewards.
                tournaments.value?.prizeDistributionTemplates?.rewards?.let {

                    // Six fixed columns, so for example 14 rewards fill two full rows and leave
                    // two cards on a third row.
                    TvLazyVerticalGrid(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyGridState,
                        columns = TvGridCells.Fixed(6),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 15.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        itemsIndexed(it) { index, item ->

                            val focusRequester = remember { FocusRequester() }

                            // Collapses a single-rank entry. For example, start 1 and end 1 gives
                            // "Rank 1", while start 4 and end 10 gives "Rank 4-10".
                            val rank = if (item.rankStart == item.rankEnd) {
                                "Rank ${item.rankStart}"
                            } else {
                                "Rank ${item.rankStart}-${item.rankEnd}"
                            }
                            // Only the first static reward is shown. An empty staticReward list
                            // gives empty strings for the label, value and sponsorer rather than
                            // failing.
                            val rewardLabel = item.staticReward.getOrNull(0)?.currencyType ?: ""
                            // The template turns the value into text, and a missing first reward
                            // or a null value becomes "".
                            val rewardValue = "${item.staticReward.getOrNull(0)?.value ?: ""}"

                            val sponsorer = item.staticReward.getOrNull(0)?.currencyMetadata?.sponsorer ?: ""

                            PrizeBrackUpView(
                                rank,
                                rewardLabel,
                                rewardValue,
                                sponsorer,
                                focusRequester,
                            )

                            // Focus the first prize card when it appears
                            LaunchedEffect(Unit) {
                                // Only the first card takes focus, and only the first time it is
                                // shown, not when it re-enters after scrolling back to it.
                                if (index == 0 && !initialFocusDone.value) {
                                    focusRequester.requestFocus()
                                    initialFocusDone.value = true
                                }
                            }

                        }
                    }
                }

            }
        }
    }


}
