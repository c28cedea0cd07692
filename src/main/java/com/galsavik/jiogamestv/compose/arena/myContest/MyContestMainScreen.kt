/*
 * Renders a TV "My Contests" screen with a pill-shaped tab row for Ongoing and Completed, and
 * swaps the content area below it to match the selected tab. MyContestMainScreen watches each new
 * tournaments response in a LaunchedEffect. A non-empty Success refills a remembered observable
 * list, an empty one flags the ongoing empty state, and a 401 Error removes a token through the
 * auth view model before revalidating and calling doApi. The private Tabs composable shares
 * selectedTabIndex with the screen. Focusing a tab writes its index, which drives both the pill
 * indicator and the AnimatedContent. After first composition, focus is requested on the first tab.
 */
package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.games.model.Tournaments
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MyContestMainScreen(

    mTournamentsResponse: ApiResult<List<Tournaments>>?,
    focusRequester: FocusRequester,doApi: () -> Unit
) {

    // Tabs looks up focusRequesters[index] for every title, so this list must have at least as
    // many entries as tabs has labels; entry 0 is the one focused after launch.
    val tabFocusRequesters = remember { listOf(FocusRequester(), FocusRequester(), FocusRequester()) }
    val isLoading = remember { mutableStateOf(true) }
    // Picks between EmptyContestOngoing and the grid in tab 0. Only a Success changes it, so
    // Loading and Error responses leave the last value in place.
    val isEmptyOnGoing = remember { mutableStateOf(false) }
    val isEmptyCompleted = remember { mutableStateOf(false) }
    // Passed as the state object itself so Tabs can write intValue on focus; the local is never
    // reassigned, only its intValue changes.
    var selectedTabIndex = remember { mutableIntStateOf(0) }
    // An observable remembered list that is cleared and refilled on each non-empty Success, so it
    // holds only the latest tournaments.
    val onGoingData = remember { mutableStateListOf<Tournaments>() }
    val completedData = remember { mutableListOf<Any>() }
    // Keyed on the two remembered lists, whose identities never change, so the labels are built
    // once. Their count of 2 gives a TabRow width of 2 * 92 + 16 = 200 dp.
    val tabs = remember(onGoingData, completedData) { mutableListOf("Ongoing", "Completed") }
    val coroutineScope = rememberCoroutineScope()

    var arenaAuthViewModel = hiltViewModel<ArenaAuthViewModel>()


    // Keyed on the response instance: each new instance cancels the running effect and restarts
    // it, and null falls through to the else branch.
    LaunchedEffect(mTournamentsResponse) {
        when (mTournamentsResponse) {
            is ApiResult.Loading -> {
                isLoading.value = true
            }

            is ApiResult.Success -> {
                isLoading.value = true

                // On an empty Success only the empty flag is set; onGoingData keeps its earlier
                // items, but tab 0 hides the grid while the flag is true.
                if (mTournamentsResponse.data.isNotEmpty()) {
                    isEmptyCompleted.value = false
                    isEmptyOnGoing.value = false
                    onGoingData.clear()
                    onGoingData.addAll(mTournamentsResponse.data)
                } else {
                    isEmptyOnGoing.value = true
                }
            }

            is ApiResult.Error -> {
                isLoading.value = false
                // Only -1 and 401 are matched; other codes just stop loading.
                when (mTournamentsResponse.responseCode) {
                    -1, 401 -> {
                        // Launched on the composition's scope instead of inside the effect, so a
                        // newer response cancelling this effect does not cancel the token removal
                        // and revalidation.
                        coroutineScope.launch {
                            if (mTournamentsResponse.responseCode == 401) {
                                val removeJGJob = async {
                                    arenaAuthViewModel.removeJGToken()
                                }
                                // Awaiting makes the token removal finish before
                                // validateJGAndArena starts; doApi is handed over as the callback
                                // that repeats the request.
                                removeJGJob.await()
                                arenaAuthViewModel.validateJGAndArena { doApi() }

                            }
                        }

                    }
                }


            }
            else -> {}
        }
    }


    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF141414)),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            "My Contests",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 32.dp, end = 32.dp),
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.End
        )

        Tabs(
            Modifier
                .padding(start = 56.dp, top = 74.dp)
                .align(Alignment.TopStart),
            selectedTabIndex,
            tabs,
            tabFocusRequesters
        )
        Spacer(Modifier.padding(top = 32.toDp()))
        // Loading state is read but not shown
        isLoading.value
        // Content based on the selected tab
            AnimatedContent(
                targetState = selectedTabIndex.intValue,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = ""
            ) { targetState ->
                when (targetState) {
                    // Ongoing tab: the empty view when the last Success was empty, otherwise the
                    // grid of onGoingData, each card sharing the caller's focusRequester.
                    0 -> {
                        if(isEmptyOnGoing.value) {
                            EmptyContestOngoing()
                        } else {
                            VerticalGridViewContest(onGoingData) { tournament, index ->
                                ContestOngoingCard(
                                    tournament, focusRequester
                                )
                            }
                        }
                    }

                    // The Completed tab always shows the empty state.
                    1 -> {
                        EmptyContestCompleted()
                    }
                }

            }

        // Runs once per entry into composition. The 100 ms delay lets the tabs lay out before the
        // request, and requestFocus throws if its requester is not yet attached to a focusable
        // node, hence the catch.
        LaunchedEffect(Unit) {
            delay(100)
            try {
                tabFocusRequesters[0].requestFocus()
            } catch (e: Exception) {
                // Focus failures are ignored
            }
        }
    }
}

/**
 * Draws the pill tab row; moving focus onto a tab selects it, which updates the shared index read
 * by the screen's content.
 */
@Composable
private fun Tabs(
    modifier: Modifier,
    selectedTabIndex: MutableIntState,
    tabs: List<String>,
    focusRequesters: List<FocusRequester>
) {
    // Width grows 92 dp per tab plus 16 dp, matching each tab's 90 dp minimum plus 2 dp of
    // padding.
    TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier
            .width((tabs.size * 92 + 16).dp)
            .height(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF2B2B2B)),
        indicator = { tabPositions, doesTabRowHaveFocus ->
            val currentTabPosition = tabPositions.getOrNull(selectedTabIndex.intValue)
            currentTabPosition?.let {
                // getOrNull above skips the indicator when the index has no tab position. Focus
                // changes only the pill's opacity, full green when the row has focus and half
                // alpha otherwise.
                androidx.tv.material3.TabRowDefaults.PillIndicator(
                    currentTabPosition = it,
                    doesTabRowHaveFocus = doesTabRowHaveFocus,
                    activeColor = Color(0xFF14B866),
                    inactiveColor = Color(0xFF14B866).copy(alpha = 0.5f),
                )
            }
        }
    ) {
        // Selection follows focus through onFocus, so D-pad movement alone switches tabs without a
        // click. index also picks the matching focus requester.
        tabs.forEachIndexed { index, title ->
            androidx.tv.material3.Tab(
                modifier = Modifier
                    .defaultMinSize(minWidth = 90.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .padding(2.dp, 2.dp)
                    .focusRequester(focusRequesters[index]),
                selected = index == selectedTabIndex.intValue,
                colors =
                androidx.tv.material3.TabDefaults.pillIndicatorTabColors(
                    contentColor = Color(0xFF5ACD94),
                    selectedContentColor = Color(0xFF06371F),
                    focusedContentColor = Color(0xFF14B866),
                    focusedSelectedContentColor = Color(0xFF06371F),
                    disabledContentColor = Color(0xFF2B2B2B),
                    disabledInactiveContentColor = Color(0xFF2B2B2B),
                    disabledSelectedContentColor = Color(0xFF2B2B2B)
                ),
                onFocus = {
                    selectedTabIndex.intValue = index
                },
            ) {
                // Fixed at 90 dp so the label fills the tab's minimum width and centres within it.
                androidx.tv.material3.Text(
                    title,
                    Modifier
                        .width(90.dp)
                        .padding(8.dp, 4.dp),
                    fontSize = 8.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
