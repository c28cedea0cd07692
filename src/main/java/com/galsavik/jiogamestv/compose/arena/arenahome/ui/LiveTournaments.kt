/*
 * Shows a TV screen listing one game's live tournaments, built from the ApiResult that the caller
 * passes in, and drives the join, play and detail flows for the tournament the user picks. Three
 * LaunchedEffects watch the list result, the join result and the account-balance result, and write
 * local state: the displayed list, the loading flag, the joining flag and the dialog flags. The
 * body reads that state to choose between the shimmer placeholder, the options menu, the two join
 * dialogs and the list itself. Clicking a title stores the tournament in selectedTournaments, and
 * every later action reads it from there. When an error code of -1 or 401 arrives while the arena
 * home response is also 401, the code removes the token, revalidates, and on a 200 repeats the
 * failed request.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.list.TvLazyColumn
import com.google.gson.Gson
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler
import com.galsavik.jiogamestv.controller.ApplicationController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.games.model.GameSummary
import app.games.model.Tournaments
import app.common.data.ApiResult
import analytics.Tracker

/**
 * Renders the tournaments from getLiveTournametsResponse under a gameName heading. Back navigation
 * pops navController, or finishes the host Activity when nothing is left to pop. Each view model
 * comes from hiltViewModel, so it is scoped to the current navigation entry.
 */
@Composable
fun LiveTournaments(
    getLiveTournametsResponse: ApiResult<List<Tournaments>>?,
    gameName: String,
    navController: NavController
) {
    // This shared focus requester is attached to the TvLazyColumn below and requested 500 ms after
    // the list is shown.
    val arenaFocusRequester = LocalLeftFocusHandler.current.focusRequesterArena
    val arenaHomeViewModel = hiltViewModel<ArenaHomeViewModel>()
    // Only responseCode is read from this arena home response. It is the gate for every
    // re-authentication branch in the effects below.
    val response = arenaHomeViewModel.response.observeAsState()
    val arenaAuthViewModel = hiltViewModel<ArenaAuthViewModel>()

    val trackerViewModel = hiltViewModel<TrackerViewModel>()

    // Event code and label depend on selectedSectionId: 0 gives "ahp_s_ti"/"Sliders", and any
    // other value gives "ahp_c_ti"/"Categories". The position sent is one-based, so selectedGameId
    // 2 is reported as "3".
    fun sendTournamentAnalytics(tournament: Tournaments) {
        trackerViewModel.insertAnalyticsData(
            "Tournament detail page", tournament.tournamentId.toString(),
            if (arenaHomeViewModel.selectedSectionId == 0) "ahp_s_ti" else "ahp_c_ti",
            "Tournament Icon",
            "",
            (arenaHomeViewModel.selectedGameId + 1).toString(),
            "",
            "", if (arenaHomeViewModel.selectedSectionId == 0) "Sliders" else "Categories",
            "clk"
        )
    }

    // While true, the body shows LiveTournamentsLoadingView instead of the list. The list effect
    // sets it on Loading and clears it on Success or Error.
    val isLoading = remember { mutableStateOf(false) }

    // Both activity-result launchers write into this flag from the extras of the finished
    // activity.
    val isRefresh = remember {
        mutableStateOf(true)
    }
    // Receives results from the More Details child activity. Only RESULT_OK with a data intent
    // updates isRefresh, using the "ActivityResult" boolean extra with false as the default. A
    // cancelled result leaves isRefresh unchanged.
    val nextLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("TAG", "EventDetailPage: result$result")
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                Log.d("TAG", "EventDetailPage: result${result.data?.getBooleanExtra("ActivityResult", false)}")
                isRefresh.value = result.data?.getBooleanExtra("ActivityResult", false) ?: false
            }
        }
    val isShowOptionsMenu = remember { mutableStateOf(false) }
    val liveTournaments: SnapshotStateList<Tournaments> = remember { mutableStateListOf() }
    val selectedIndex = remember { mutableStateOf(0) }
    val focusedIndex = remember {
        mutableStateOf(0)
    }
    // This is the list the TvLazyColumn actually renders. The list effect replaces its contents on
    // every successful response.
    val arenaResponse: SnapshotStateList<Tournaments> = remember { mutableStateListOf() }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val selectedItem = remember { mutableStateOf<Any?>(null) }
    // Set by a click on a title. The dialogs, the join effect and the options handler all read the
    // tournament from here.
    val selectedTournaments = remember { mutableStateOf<Tournaments?>(null) }
    val selectedGame = remember { mutableStateOf<GameSummary?>(null) }
    // Receives results from gameplay, Prize Break-Up and Leaderboard. On RESULT_OK with data, it
    // reports the "gameId" int extra (0 if absent) to Tracker as a game close, then copies the
    // "isRefresh" extra into isRefresh.
    val gameLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("TAG", "EventDetailPage: result$result")
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                Log.d("TournamentDetailsFragment", "gameId:${result.data?.getIntExtra("gameId", 0)}")
                Tracker.create(ApplicationController.getAppContext()!!, null, null)
                    .markGameClose("${result.data?.getIntExtra("gameId", 0)}")
                isRefresh.value = result.data?.getBooleanExtra("isRefresh", false) ?: false
            }
        }
    val localCoroutineScope = rememberCoroutineScope()

    val mTournamentDetailsViewModel = hiltViewModel<TournamentDetailsViewModel>()
    val joinApiResponse = mTournamentDetailsViewModel.joinResponseLive.observeAsState()
    val viewModelStreak = hiltViewModel<StreakViewModel>()
    val accountbalanceResponse = viewModelStreak.accountbalance.observeAsState()
    // The two dialog flags are independent. The crowns dialog asks the user to confirm a paid
    // join, and the no-crowns dialog opens after a failed join is followed by a balance fetch.
    val showJoinCrownsDialog = remember { mutableStateOf(false) }
    val showJoinNoCrownsDialog = remember { mutableStateOf(false) }
    val accountBalance = remember { mutableStateOf(0) }
    // Set on join Loading and cleared on join Success or on a non-500 join Error. Staying true
    // through a 500 error is how the balance effect knows a join attempt came first.
    val isTornamentJoining = remember { mutableStateOf(false) }
    // Sent as the position field in every options-menu analytics event.
    val selectedPos = remember { mutableStateOf(0) }

    // Reading the state during composition subscribes this composable to changes of selectedItem.
    selectedItem.value
    // Keyed on the selected tournament, so the text is rebuilt whenever the selection changes. An
    // enrolled tournament gives "Play Now". A non-empty joiningFee list gives "Join @ " plus the
    // first fee's value, so a value of 50 becomes "Join @ 50". Otherwise the text is "Join Free".
    // The options handler compares against these exact strings.
    val joinButtonText = remember(selectedTournaments?.value) {
        mutableStateOf(
            if (selectedTournaments?.value?.enrolled == true) {
                "Play Now"
            } else {
                if (selectedTournaments?.value?.prizeDistributionTemplates?.joiningFee?.isNotEmpty() == true) {
                    "Join @ " + selectedTournaments?.value?.prizeDistributionTemplates?.joiningFee?.get(
                        0
                    )?.value
                } else {
                    "Join Free"
                }
            }
        )
    }
    // Item join response
    LaunchedEffect(joinApiResponse.value) {
        // Runs again for every new join result, because the effect is keyed on the observed value.
        when (joinApiResponse.value) {
            is ApiResult.Success -> {
                // On success, the joining flag and the crowns dialog are cleared, and gameplay for
                // the selected tournament starts through gameLauncher with isRefresh = true.
                isTornamentJoining.value = false
                showJoinCrownsDialog.value = false
                selectedTournaments?.value?.let {
                    SwitchScreens.navigateToArenaGamePlay(
                        context,
                        it,
                        gameLauncher,
                        isRefresh = true
                    )
                }
            }

            is ApiResult.Error -> {
                // For a 500 the joining flag is deliberately left set, so that the balance fetch
                // started below ends in the no-crowns dialog.
                if (joinApiResponse.value?.responseCode != 500) isTornamentJoining.value = false
                when (joinApiResponse.value?.responseCode) {

                    -1, 401 -> {
                        // check jiogames auth
                        if (response.value?.responseCode == 401) {
                            // The token removal is launched in the effect's scope and joined
                            // before validation, so validation never runs while removal is still
                            // in progress.
                            val removeJGJob = launch {
                                arenaAuthViewModel.removeJGToken()
                            }
                            removeJGJob.join()

                            arenaAuthViewModel.validateJGAndArena(object :
                                ArenaAuthViewModel.ArenaAuthCallback {
                                // A 200 re-sends the join for the still-selected tournament, and
                                // its result comes back through this same effect. Any other code,
                                // and onFailure, leave the screen as it is.
                                override fun onSuccess(responseCode: Int) {
                                    if (responseCode == 200) {
                                        // Perform join arena tournament
                                        selectedTournaments?.value?.tournamentId?.let {
                                            mTournamentDetailsViewModel.joinTournament(it)
                                        }
                                    }
                                }

                                override fun onFailure(errorResponse: String, loginUri: String?) {
                                }
                            })
                        }
                    }

                    500 -> {
                        // The balance result is handled by the account balance effect below.
                        viewModelStreak.getAccountBalance()
                    }
                }
            }

            is ApiResult.Loading -> {
                // JoinCrownDialog receives this flag while the join request is in progress.
                isTornamentJoining.value = true
            }

            else -> {}
        }
    }

    // Account balance response
    LaunchedEffect(accountbalanceResponse.value) {
        when (accountbalanceResponse.value) {
            is ApiResult.Success -> {
                // The flag is captured before it is cleared, so the dialog decision below still
                // sees whether a join attempt was in progress.
                val wasJoining = isTornamentJoining.value
                isTornamentJoining.value = false
                // Takes currencyValue from the first body entry. An empty body or any null along
                // the chain gives 0.
                accountBalance.value =
                    accountbalanceResponse.value?.data?.responseBuffer?.body?.getOrNull(0)?.currencyValue ?: 0
                // A successful balance response that follows a join attempt opens the no-crowns
                // dialog, whatever the balance value is.
                if (wasJoining) showJoinNoCrownsDialog.value = true
            }

            is ApiResult.Error -> {
                when (accountbalanceResponse.value?.responseCode) {
                    -1, 401 -> {
                        // As in the join effect, token removal finishes before revalidation
                        // starts. On a 200 the balance is fetched again, and the result reruns
                        // this effect.
                        val removeJGJob = launch { arenaAuthViewModel.removeJGToken() }
                        removeJGJob.join()

                        arenaAuthViewModel.validateJGAndArena(object :
                            ArenaAuthViewModel.ArenaAuthCallback {
                            override fun onSuccess(responseCode: Int) {
                                if (responseCode == 200) {
                                    viewModelStreak.getAccountBalance()
                                }
                            }

                            override fun onFailure(errorResponse: String, loginUri: String?) {
                            }
                        })
                    }
                }
            }

            else -> {}
        }
    }

    // livetournament response
    LaunchedEffect(getLiveTournametsResponse) {
        // Keyed on the parameter itself, so this reruns whenever the caller passes a different
        // ApiResult instance.
        when (getLiveTournametsResponse) {
            is ApiResult.Success -> {
                isLoading.value = false
                Log.d("TAG", "ArenaHomePage:getLiveTournametsResponse ${getLiveTournametsResponse?.data}")

                // When data is null, the previously shown tournaments stay on screen.
                getLiveTournametsResponse.data?.let {
                    // Replaces the items already held with this response.
                    arenaResponse.clear()
                    arenaResponse.addAll(it)
                }
            }

            is ApiResult.Error -> {
                isLoading.value = false

                // Unlike the join and balance effects, this branch runs only when the arena home
                // response is also 401, and a retry on 200 goes through LiveGameTournamentsAction.
                when (getLiveTournametsResponse?.responseCode) {

                    -1, 401 -> {
                        // check jiogames auth
                        if (response.value?.responseCode == 401) {

                            val removeJGJob = launch { arenaAuthViewModel.removeJGToken() }
                            removeJGJob.join()

                            arenaAuthViewModel.validateJGAndArena(object :
                                ArenaAuthViewModel.ArenaAuthCallback {
                                override fun onSuccess(responseCode: Int) {
                                    if (responseCode == 200) {
                                        // LiveGameTournamentsAction is built from selectedGame and
                                        // the details view model, and the result is invoked
                                        // straight away.
                                        LiveGameTournamentsAction(
                                            selectedGame, mTournamentDetailsViewModel
                                        )()
                                    }
                                }

                                override fun onFailure(errorResponse: String, loginUri: String?) {
                                }
                            })
                        }
                    }

                    // A 500 on the list also triggers a balance fetch. Without a join attempt it
                    // does not open the no-crowns dialog.
                    500 -> {
                        viewModelStreak.getAccountBalance()
                    }
                }
            }

            is ApiResult.Loading -> {
                // Shows the shimmer placeholder until the next Success or Error arrives.
                isLoading.value = true
            }

            else -> {}
        }
    }
    // The first joiningFee entry is read directly. The only place that opens this dialog checks
    // that the fee list is non-empty first. Confirming sends the join request, whose result
    // reaches the join effect.
    if (showJoinCrownsDialog.value) {
        JoinCrownDialog(
            selectedTournaments?.value?.prizeDistributionTemplates?.joiningFee?.get(0)?.value ?: 0,
            isTornamentJoining.value,
            selectedTournaments?.value?.title,
            { showJoinCrownsDialog.value = false },
            {
                selectedTournaments?.value?.tournamentId?.let {
                    mTournamentDetailsViewModel.joinTournament(it)
                }
            }
        )
    }
    // Dismissing only clears the flag. The dialog is opened solely by the balance effect after a
    // failed join.
    if (showJoinNoCrownsDialog.value) {
        JoinNoCrownDialog(
            gameImage = selectedTournaments?.value?.title,
            onDismissRequest = { showJoinNoCrownsDialog.value = false },
            yesClick = {}
        )
    }
    // The cast assumes LocalContext is an Activity. The same pop-or-finish logic is repeated in
    // the list's D-pad handler.
    BackHandler {
        if (!navController.popBackStack()) {
            (context as Activity).finish()
        }
    }
    // While loading, neither the options menu nor the list is composed, and the focus effect below
    // is not started.
    if (isLoading.value) {
        LiveTournamentsLoadingView()
    } else {
        if (isShowOptionsMenu.value) {
            // Every option first logs a "Long Press" event and hides the menu. The option text is
            // then matched by substring, in the order Join Contest, More Details, Prize Break-Up,
            // Leaderboard, and only the first match runs.
            TournamentOptionsDialog(
                onDismissRequest = { isShowOptionsMenu.value = false },
                submitedFeedback = { option ->
                    trackerViewModel.insertAnalyticsData(
                        "Side Option Menu", selectedTournaments.value?.gameId.toString(),
                        "ahp_s_lp", "Long Press",
                        selectedTournaments.value?.gameName.toString(),
                        selectedPos.value.toString(), "", "", "Sliders", "clk"
                    )
                    isShowOptionsMenu.value = false
                    if (option.contains("Join Contest")) {
                        trackerViewModel.insertAnalyticsData(
                            "Tournament Launch", selectedTournaments.value?.gameId.toString(),
                            "asm_jc", "Join Contest",
                            selectedTournaments.value?.gameName.toString(),
                            selectedPos.value.toString(), "", "", "Sliders", "clk"
                        )
                        // The action follows joinButtonText. "Join Free" calls the join API
                        // directly, and "Play Now" launches gameplay without the isRefresh
                        // argument. A fee-based text opens the crowns dialog, which asks for
                        // confirmation before joining.
                        selectedTournaments?.value?.let { tournament ->
                            if (joinButtonText.value == "Join Free") {
                                Log.d("TAG", "ArenaHomePage: jion free")
                                selectedTournaments?.value?.tournamentId?.let {
                                    mTournamentDetailsViewModel.joinTournament(it)
                                }
                            } else if (joinButtonText.value == "Play Now") {
                                Log.d("TAG", "ArenaHomePage: play")
                                if (selectedTournaments?.value != null) {
                                    SwitchScreens.navigateToArenaGamePlay(
                                        context,
                                        tournament,
                                        gameLauncher
                                    )
                                }
                            } else {
                                // This guard ensures the crowns dialog's fee lookup never runs on
                                // an empty list.
                                if (selectedTournaments?.value?.prizeDistributionTemplates?.joiningFee?.isNotEmpty() == true) {
                                    Log.d("TAG", "ArenaHomePage: show dialog joinfee")
                                    showJoinCrownsDialog.value = true
                                }
                            }
                        }
                    } else if (option.contains("More Details")) {
                        trackerViewModel.insertAnalyticsData(
                            "Tournament Detail Page", selectedTournaments.value?.gameId.toString(),
                            "asm_md", "More Details",
                            selectedTournaments.value?.gameName.toString(),
                            selectedPos.value.toString(), "", "", "Sliders", "clk"
                        )
                        // Opens the details route with the tournament id as a query parameter, and
                        // its result goes to nextLauncher rather than gameLauncher.
                        SwitchScreens.navigateArenaChildActivity(
                            context,
                            "eventdetailspage?tornamentid=${selectedTournaments.value?.tournamentId}",
                            nextLauncher
                        )
                    } else if (option.contains("Prize Break-Up")) {
                        trackerViewModel.insertAnalyticsData(
                            "Tournament Prize Break-Up Page", selectedTournaments.value?.gameId.toString(),
                            "asm_pbu", "Prize Break-Up",
                            selectedTournaments.value?.gameName.toString(),
                            selectedPos.value.toString(), "", "", "Sliders", "clk"
                        )
                        // The whole selected tournament is serialized with Gson and passed to the
                        // route as extra data, so the target screen gets the tournament without
                        // fetching it again.
                        val tournamentString = Gson().toJson(selectedTournaments.value)
                        SwitchScreens.navigateArenaChildActivity(
                            context,
                            ArenaScreens.PrizeBreakUpPage.extraData(tournamentString),
                            gameLauncher
                        )
                    } else if (option.contains("Leaderboard")) {
                        trackerViewModel.insertAnalyticsData(
                            "Tournament Leaderboard Page", selectedTournaments.value?.gameId.toString(),
                            "asm_lb", "Leaderboard",
                            selectedTournaments.value?.gameName.toString(),
                            selectedPos.value.toString(), "", "", "Sliders", "clk"
                        )
                        isShowOptionsMenu.value = false
                        // Leaderboard uses the same JSON hand-off as Prize Break-Up.
                        val tournamentString = Gson().toJson(selectedTournaments.value)
                        Log.d("TAG", "ArenaHomePage:331 $tournamentString")
                        SwitchScreens.navigateArenaChildActivity(
                            context,
                            ArenaScreens.LeaderBoardPage.extraData(tournamentString),
                            gameLauncher
                        )
                    }
                }
            )
        }
        // The column is made focusable and bound to the arena focus requester so the delayed
        // effect below can focus it. The handler lambda applies the same pop-or-finish rule as
        // BackHandler.
        TvLazyColumn(
            modifier = Modifier
                .handleDPadKeyEvents {
                    if (!navController.popBackStack()) {
                        (context as Activity).finish()
                    }
                }
                .padding(start = 20.dp)
                .focusRequester(arenaFocusRequester)
                .focusable()
        ) {
            // arenaResponse is a remembered list and is never null, so this only names it for the
            // items below.
            arenaResponse?.let { tournaments ->
                Log.d("TAG", "ArenaHomePage: 232" + tournaments.size)
                // The first item is the game name heading, followed by an empty text and a 35 dp
                // spacer.
                item {
                    Text(
                        text = "$gameName",
                        modifier = Modifier.padding(top = 24.dp, start = 36.dp)
                    )
                }
                item {
                    Text(
                        text = "",
                        modifier = Modifier.padding(top = 30.dp, start = 40.dp)
                    )
                }
                item {
                    Spacer(Modifier.height(35.dp))
                }
                // With an empty list only the header items appear, and nothing can be selected.
                if (tournaments.size > 0) {
                    item {
                        // All titles sit in one lazy item, so they are composed together. A null
                        // title shows as empty text, and a click selects that tournament and opens
                        // the options menu.
                        Column {
                            tournaments.forEach { tournament ->
                                Text(
                                    text = tournament.title ?: "",
                                    modifier = Modifier.clickable {
                                        selectedTournaments.value = tournament
                                        isShowOptionsMenu.value = true
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Because it sits in the non-loading branch, this effect starts again each time loading
        // finishes. After 500 ms it requests focus for the column, then moves focus into the
        // column's content.
        LaunchedEffect(Unit) {
            delay(500)
            arenaFocusRequester.requestFocus()
            focusManager.moveFocus(FocusDirection.Enter)
        }
    }
}

/**
 * Placeholder shown while the list loads: a shimmer bar at the top end above a three-column grid
 * of placeholder cells.
 */
@Preview
@Composable
fun LiveTournamentsLoadingView() {

    Box(
        modifier = Modifier.padding(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // An empty Text sized 100 by 40 dp serves only as a surface for the rounded shimmer.
        Text(
            "",
            modifier = Modifier
                .width(100.dp)
                .height(40.dp)
                .align(Alignment.TopEnd)
                .shimmerEffect(RoundedCornerShape(8.dp)),
            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight(350),
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                textAlign = TextAlign.Right,
                lineHeight = 16.sp,
            )
        )
        Spacer(Modifier.height(35.dp))
        // The grid has three fixed columns, 16 dp spacing on both axes and 50 dp of bottom
        // padding, filling the remaining space.
        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentPadding = PaddingValues(bottom = 50.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),

            ) {
            // Passes the grid's scope so LiveTournamentsLoadingGridContent can add the placeholder
            // cells.
            LiveTournamentsLoadingGridContent(this)
        }


    }


}
