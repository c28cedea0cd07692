/*
 * Shows the Arena home screen for TV. Showcase content is fetched through ArenaHomeViewModel,
 * copied from its LiveData into local state, and each section is drawn by ArenaHomeItemContent
 * inside a TvLazyColumn. The isLoading and showNoInternet flags decide whether a shimmer, an error
 * panel or the list is shown. A long press opens an options menu whose choice either joins the
 * selected tournament through TournamentDetailsViewModel or opens a child screen; a 500 on join
 * fetches the account balance from StreakViewModel, which opens the no-crowns dialog.
 * ArenaNavigation starts on ArenaPage, which validates access and moves on to ArenaHomePage once
 * it gets 200.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.itemsIndexed
import com.google.gson.Gson
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaNavigatorViewModel
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.home.HomeShimmer
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.games.model.ArenaResponse
import app.games.model.Task2
import app.games.model.Tournaments
import analytics.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps all page state in remembered values, so the state survives recomposition but resets when
 * this destination leaves composition. handleBackPress is wired both to BackHandler and to the
 * list's key handler.
 */
@Composable
fun ArenaHomePage(
    navController: NavController,
    handleBackPress: () -> Unit
) {
    // The requester comes from the left-menu composition local, so the left menu and this page
    // share it. The list attaches it, and the delayed effect at the end requests it.
    val focusRequesterArena = LocalLeftFocusHandler.current.focusRequesterArena
    val leftMenuNavController = LocalLeftMenuNavController.current
    var viewModel: ArenaHomeViewModel = hiltViewModel()
    // observeAsState yields null until the LiveData emits. Null falls to the else branch of the
    // response effect and changes nothing.
    val response = viewModel.response.observeAsState()
    val arenaAuthViewModel: ArenaAuthViewModel = hiltViewModel()
    val trackerViewModel: TrackerViewModel = hiltViewModel()

    // True only while the latest ApiResult is Loading. It outranks the no-internet panel in the
    // final when.
    val isLoading = remember { mutableStateOf(false) }

    // Starts true so the first composition triggers a fetch. Every later switch to true, from
    // Retry or an activity result, fetches again.
    val isRefresh = remember { mutableStateOf(true) }
    val showNoInternet = remember { mutableStateOf(false) }
    // Result handler for the More Details screen. A reload happens only when the screen returns
    // RESULT_OK with data and the "ActivityResult" extra is true; a missing extra counts as false.
    val nextLauncher = rememberLauncherForActivityResult(
        contract =
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        android.util.Log.d("TAG", "EventDetailPage: result$result")
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val isGameUpdate = result.data?.getBooleanExtra("ActivityResult", false)
            android.util.Log.d("TAG", "EventDetailPage: result" + isGameUpdate)
            isRefresh.value = isGameUpdate ?: false
        }
    }
    // Set from inside ArenaHomeItemContent, which receives this state. When true it shows
    // TournamentOptionsDialog over the list.
    val isShowOptionsMenu = remember { mutableStateOf(false) }
    val focusRequesters = remember { mutableStateListOf<FocusRequester>() }
    val focusedRowIndex = remember { mutableStateOf(0) }
    val focusedItemIndex = remember { mutableStateOf(0) }
    // Always enabled, so system back always goes to the caller's handleBackPress instead of
    // popping this destination.
    BackHandler(true, handleBackPress)

    // Kept apart from the LiveData so a refresh can clear it to null. That hides the list until
    // the next Success fills it.
    var arenaResponse = remember { mutableStateOf<ArenaResponse?>(null) }
    val context = LocalContext.current
    // Keyed on the flag, and it resets the flag to false itself. Example: Retry sets true, the
    // effect clears the data and fetches, and the restart caused by the change to false does
    // nothing. The next true is again a key change.
    LaunchedEffect(isRefresh.value) {
        if (isRefresh.value) {
            isRefresh.value = false
            arenaResponse.value = null
            viewModel.fetchArenaHomeData()
        }
    }
    // Restarts for each new ApiResult emitted by the view model.
    LaunchedEffect(response.value) {

        when (val value = response.value) {
            is ApiResult.Success -> {
                isLoading.value = false
                val apiResponse = value.data
                android.util.Log.d("TAG", "ArenaHomePage: " + apiResponse?.showcaseContent?.size)
                arenaResponse.value = apiResponse
            }

            is ApiResult.Error -> {
                android.util.Log.d("TAG", "ArenaHomePage: " + value.responseCode)
                isLoading.value = false
                when (value.responseCode) {
                    // On 401 the token is refreshed, and the home fetch is repeated in the refresh
                    // callback.
                    401 -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            arenaAuthViewModel.refreshToken {
                                viewModel.fetchArenaHomeData()
                            }
                        }
                    }

                    // A 500 or -1 shows the no-internet panel only when the device is offline or
                    // the message contains "check network". Otherwise nothing changes, and the
                    // list stays empty if arenaResponse was cleared.
                    500, -1 -> {
                        if (!NetworkUtils.isInternetConnected() || value.message?.contains("check network") == true) {
                            showNoInternet.value = true
                        }
                    }

                    else -> {}
                }
            }

            is ApiResult.Loading -> {
                // Loading swaps the whole page for HomeShimmer.
                isLoading.value = true
            }
            else -> {}
        }
    }
    val focusManager = LocalFocusManager.current
    // The selected task, tournament and position are shared with ArenaHomeItemContent and read by
    // the options menu and the join dialogs.
    val selectedTask = remember { mutableStateOf<Task2?>(null) }
    val selectedTournaments = remember { mutableStateOf<Tournaments?>(null) }
    val selectedPos = remember { mutableStateOf(0) }
    // Result handler for game play, prize break-up and leaderboard screens. On RESULT_OK with data
    // it records a game close with the returned gameId, "0" if absent. It reloads only if the
    // "isRefresh" extra is true.
    val gameLauncher = rememberLauncherForActivityResult(
        contract =
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("TAG", "EventDetailPage: result$result")
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            Log.d("TournamentDetailsFragment", "gameId:" + result.data?.getIntExtra("gameId", 0))
            Tracker.create(ApplicationController.getAppContext()!!, null, null)
                .markGameClose("${result.data?.getIntExtra("gameId", 0)}")
            isRefresh.value = result.data?.getBooleanExtra("isRefresh", false) ?: false
        }
    }
    rememberCoroutineScope()
    val mTournamentDetailsViewModel: TournamentDetailsViewModel = hiltViewModel()
    mTournamentDetailsViewModel.tournamentDetailLive.observeAsState()
    // Each join result restarts the effect below.
    val joinApiResponse = mTournamentDetailsViewModel.joinResponseLive.observeAsState()
    val viewModelStreak: StreakViewModel = hiltViewModel()
    // Each balance result restarts the balance effect below.
    val accountbalanceResponse = viewModelStreak.accountbalance.observeAsState()
    // Confirmation dialog for a paid join. The no-crowns dialog below is shown after a balance
    // lookup.
    val showJoinCrownsDialog = remember { mutableStateOf(false) }
    val showJoinNoCrownsDialog = remember { mutableStateOf(false) }
    val accountBalance = remember { mutableStateOf(0) }
    // True while a join is in progress; passed to JoinCrownDialog.
    val isTornamentJoining = remember { mutableStateOf(false) }
    // Reading the state makes this composable recompose when the selected task changes
    selectedTask.value
    // Label of the join action, recomputed whenever the selected tournament changes
    val joinButtonText = remember(selectedTournaments.value) {
        // Example: enrolled gives "Play Now"; not enrolled with a first joiningFee value of 50
        // gives "Join @ 50"; a null or empty fee list gives "Join Free". The options menu
        // dispatches on these exact strings, so changing a label changes what Join Contest does.
        mutableStateOf(
            if (selectedTournaments.value?.enrolled == true) {
                "Play Now"
            } else if (!selectedTournaments.value?.prizeDistributionTemplates?.joiningFee.isNullOrEmpty()) {
                "Join @ ${selectedTournaments.value?.prizeDistributionTemplates?.joiningFee?.get(0)?.value}"
            } else {
                "Join Free"
            }
        )
    }
    // Restarts for each new join result.
    LaunchedEffect(joinApiResponse.value) {
        when (joinApiResponse.value) {
            is ApiResult.Success -> {
                // A successful join clears the joining state and closes the paid-join dialog
                // before launching the game.
                isTornamentJoining.value = false
                showJoinCrownsDialog.value = false
                // isRefresh = true, unlike the "Play Now" launch below: the game screen hands it
                // back, so this page reloads and the joined tournament shows as enrolled.
                selectedTournaments.value?.let { tournament ->
                    SwitchScreens.navigateToArenaGamePlay(context, tournament, gameLauncher, isRefresh = true)
                }
            }

            is ApiResult.Error -> {
                // Only a 500 keeps the joining state, until the balance it asks for arrives.
                if (joinApiResponse.value?.responseCode != 500) isTornamentJoining.value = false
                // On -1 or 401 the token is refreshed and the join is retried with the same
                // tournament id. A null selection or id skips the retry.
                when (joinApiResponse.value?.responseCode) {
                    -1, 401 -> {
                        arenaAuthViewModel.refreshToken {
                            selectedTournaments.value?.tournamentId?.let {
                                mTournamentDetailsViewModel.joinTournament(it.toInt())
                            }
                        }
                    }

                    // A 500 asks for the account balance. The balance effect then opens the
                    // no-crowns dialog.
                    500 -> {
                        viewModelStreak.getAccountBalance()
                    }
                }
            }

            is ApiResult.Loading -> {
                // Loading marks the join as in progress. The dialog receives this flag.
                isTornamentJoining.value = true
            }
            else -> {}
        }
    }
    // Restarts for each new balance result.
    LaunchedEffect(accountbalanceResponse.value) {
        when (accountbalanceResponse.value) {
            is ApiResult.Success -> {
                // Ends the joining state that a 500 kept alive.
                isTornamentJoining.value = false
                // Takes currencyValue of the first body entry. An empty body or any null along the
                // chain gives 0.
                accountBalance.value =
                    accountbalanceResponse.value?.data?.responseBuffer?.body?.getOrNull(0)?.currencyValue ?: 0
                // Every successful balance result opens the no-crowns dialog, whatever the amount.
                showJoinNoCrownsDialog.value = true
            }

            is ApiResult.Error -> {
                // Only -1 and 401 retry, after a token refresh. Other codes leave all state as it
                // is.
                when (accountbalanceResponse.value?.responseCode) {
                    -1, 401 -> {
                        arenaAuthViewModel.refreshToken {
                            viewModelStreak.getAccountBalance()
                        }
                    }

                    else -> {}
                }
            }

            is ApiResult.Loading -> {}
            else -> {}
        }
    }
    // Passes the first fee value (0 if null), the joining flag and the title. Confirm starts the
    // join. The dialog stays open until a successful join or dismissal.
    if (showJoinCrownsDialog.value) {
        JoinCrownDialog(
            selectedTournaments.value?.prizeDistributionTemplates?.joiningFee?.get(0)?.value ?: 0,
            isTornamentJoining.value,
            selectedTournaments.value?.title,
            { showJoinCrownsDialog.value = false },
            {
                selectedTournaments.value?.tournamentId?.let {
                    mTournamentDetailsViewModel.joinTournament(it.toInt())
                }
            }
        )
    }
    // Shown after a balance lookup. Only dismissal hides it again.
    if (showJoinNoCrownsDialog.value) {
        JoinNoCrownDialog(
            gameImage = selectedTournaments.value?.title,
            onDismissRequest = { showJoinNoCrownsDialog.value = false },
            yesClick = {}
        )
    }

    // Focus target for the Retry button of the error panel.
    val focusRequester = remember { FocusRequester() }
    when {
        // Order decides precedence: loading beats no-internet, which beats the list.
        isLoading.value -> HomeShimmer(Modifier.fillMaxSize())
        showNoInternet.value -> ErrorShimmer(
            title = "No Internet Connection",
            description = "Check your internet connection and try again.",
            painter = painterResource(R.drawable.no_internet),
            toShowButton = true,
            buttontext = "Retry",
            focusRequester = focusRequester
        ) {
            // Retry hides the panel and sets isRefresh, which runs the fetch effect again.
            showNoInternet.value = false
            isRefresh.value = true
        }

        else -> {
            // The callback gets the chosen option label. Branches match it with contains, and the
            // first match wins.
            if (isShowOptionsMenu.value) {
                TournamentOptionsDialog(onDismissRequest = { isShowOptionsMenu.value = false }) {
                    // Every menu choice is logged as a long press before its own event.
                    trackerViewModel.insertAnalyticsData(
                        "Side Option Menu",
                        "${selectedTournaments.value?.gameId}",
                        "ahp_s_lp",
                        "Long Press",
                        "${selectedTournaments.value?.gameName}",
                        selectedPos.value.toString(),
                        "",
                        "",
                        "Sliders",
                        "clk"
                    )
                    // The menu closes before the chosen action runs.
                    isShowOptionsMenu.value = false
                    when {
                        it.contains("Join Contest") -> {
                            trackerViewModel.insertAnalyticsData(
                                "Tournament Launch",
                                "${selectedTournaments.value?.gameId}",
                                "asm_jc",
                                "Join Contest",
                                "${selectedTournaments.value?.gameName}",
                                selectedPos.value.toString(),
                                "",
                                "",
                                "Sliders",
                                "clk"
                            )
                            // Nothing happens when no tournament is selected. Otherwise the action
                            // follows the current join label.
                            selectedTournaments.value?.let { tournament ->
                                when (joinButtonText.value) {
                                    "Join Free" -> {
                                        Log.d("TAG", "ArenaHomePage: jion free")
                                        // A free join starts immediately with no dialog. Its
                                        // result is handled by the join effect.
                                        tournament.tournamentId?.let {
                                            mTournamentDetailsViewModel.joinTournament(it.toInt())
                                        }
                                    }

                                    "Play Now" -> {
                                        Log.d("TAG", "ArenaHomePage: play")
                                        SwitchScreens.navigateToArenaGamePlay(context, tournament, gameLauncher)
                                    }

                                    else -> {
                                        // A paid join first shows the confirmation dialog, which
                                        // joins on confirm. With no fee list nothing happens.
                                        if (!tournament.prizeDistributionTemplates?.joiningFee.isNullOrEmpty()) {
                                            Log.d("TAG", "ArenaHomePage: show dialog joinfee")
                                            showJoinCrownsDialog.value = true
                                        }
                                    }
                                }
                            }
                        }

                        it.contains("More Details") -> {

                            trackerViewModel.insertAnalyticsData(
                                "Tournament Detail Page",
                                "${selectedTournaments.value?.gameId}",
                                "asm_md",
                                "More Details",
                                "${selectedTournaments.value?.gameName}",
                                selectedPos.value.toString(),
                                "",
                                "",
                                "Sliders",
                                "clk"
                            )
                            // The tournament id is put into the route string, so a null id appears
                            // there as "null". Results come back through nextLauncher.
                            SwitchScreens.navigateArenaChildActivity(
                                context,
                                "eventdetailspage?tornamentid=${selectedTournaments.value?.tournamentId}",
                                nextLauncher
                            )
                        }

                        it.contains("Prize Break-Up") -> {
                            trackerViewModel.insertAnalyticsData(
                                "Tournament Prize Break-Up Page",
                                "${selectedTournaments.value?.gameId}",
                                "asm_pbu",
                                "Prize Break-Up",
                                "${selectedTournaments.value?.gameName}",
                                selectedPos.value.toString(),
                                "",
                                "",
                                "Sliders",
                                "clk"
                            )
                            // The whole selected tournament is serialized to JSON and passed as
                            // route data for the child screen.
                            val tournamentString = Gson().toJson(selectedTournaments.value)
                            SwitchScreens.navigateArenaChildActivity(
                                context,
                                ArenaScreens.PrizeBreakUpPage.extraData(tournamentString),
                                gameLauncher
                            )
                        }

                        it.contains("Leaderboard") -> {
                            trackerViewModel.insertAnalyticsData(
                                "Tournament Leaderboard Page",
                                "${selectedTournaments.value?.gameId}",
                                "asm_lb",
                                "Leaderboard",
                                "${selectedTournaments.value?.gameName}",
                                selectedPos.value.toString(),
                                "",
                                "",
                                "Sliders",
                                "clk"
                            )
                            isShowOptionsMenu.value = false
                            val tournamentString = Gson().toJson(selectedTournaments.value)
                            Log.d("TAG", "ArenaHomePage:331 $tournamentString")
                            SwitchScreens.navigateArenaChildActivity(
                                context,
                                ArenaScreens.LeaderBoardPage.extraData(tournamentString),
                                gameLauncher
                            )
                        }
                    }
                }
            }
            // The key handler consumes Back on both down and up, so the event stops at the list.
            // handleBackPress runs only on ACTION_DOWN, once per press.
            TvLazyColumn(
                Modifier
                    .onKeyEvent { event ->
                        val keyCode = event.nativeKeyEvent
                        when {
                            keyCode.keyCode == KeyEvent.KEYCODE_BACK -> {
                                if (keyCode.action == KeyEvent.ACTION_DOWN) {
                                    handleBackPress()
                                }
                                true
                            }

                            else -> false
                        }
                    }
                    .padding(start = 20.dp)
                    .focusRequester(focusRequesterArena)
                    .focusable()) {
                // A null or empty showcaseContent renders no rows.
                arenaResponse.value?.showcaseContent?.let { second ->
                    android.util.Log.d("TAG", "ArenaHomePage: 232" + second.size)
                    if (second.size > 0)
                        // ArenaHomeItemContent returns a function that is invoked at once with the
                        // item scope and the row index. All rows share the same focus and
                        // selection state.
                        itemsIndexed(second) { index, item ->
                            ArenaHomeItemContent(
                                items = second,
                                trackerViewModel = trackerViewModel,
                                viewModel = viewModel,
                                context = context,
                                gameLauncher = gameLauncher,
                                focusRequesters = focusRequesters,
                                focusedRowIndex = focusedRowIndex,
                                focusedItemIndex = focusedItemIndex,
                                selectedTournaments = selectedTournaments,
                                nextLauncher = nextLauncher,
                                isShowOptionsMenu = isShowOptionsMenu,
                                selectedTask = selectedTask
                            )(this, index)
                        }
                }
            }
            // Keyed on Unit, so it runs each time this branch enters composition, which includes
            // after every reload that passed through the shimmer. It waits 500 ms, requests the
            // shared requester, then moves focus Enter into the list's content.
            LaunchedEffect(Unit) {
                delay(500L)
                focusRequesterArena.requestFocus()
                focusManager.moveFocus(
                    FocusDirection.Enter
                )
            }
        }
    }
}

/**
 * Section id 0 logs slider codes and other ids log category codes. The position is selectedGameId
 * + 1, so a zero-based index of 2 is logged as "3".
 */
private fun sendTournamentAnalytics(
    arenaHomeViewModel: ArenaHomeViewModel,
    trackerViewModel: TrackerViewModel,
    item: Tournaments
) {
    trackerViewModel.insertAnalyticsData(
        "Tournament detail page",
        "${item.gameId}",
        if (arenaHomeViewModel.selectedSectionId == 0) "ahp_s_ti" else "ahp_c_ti",
        "Tournament Icon",
        "",
        "${arenaHomeViewModel.selectedGameId + 1}",
        "",
        "",
        if (arenaHomeViewModel.selectedSectionId == 0) "Sliders" else "Categories",
        "clk"
    )
}

/**
 * The start destination is ArenaPage, which navigates to the home route after validation.
 * ArenaHomePage registers its own BackHandler with the same callback.
 */
@Composable
fun ArenaNavigation(handleBackPress: () -> Unit) {
    BackHandler(true, handleBackPress)
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = ArenaScreens.ArenaFirstScreen.route
    ) {
        composable(ArenaScreens.ArenaHomeScreen.route) {
            ArenaHomePage(
                navController = navController,
                handleBackPress = handleBackPress
            )
        }
        composable(route = ArenaScreens.ArenaFirstScreen.route) {
            ArenaPage(navController = navController)
        }
    }
}

/**
 * Runs validateJG once on entry and reacts during composition to the result code it gets back.
 */
@Composable
fun ArenaPage(navController: NavController) {
    // region Variable Declaration
    var viewModel: ArenaNavigatorViewModel = hiltViewModel()
    // Null until the view model emits, and null falls into the empty else branch.
    val result = viewModel.result.observeAsState()

    val showNoInternet = remember { mutableStateOf(false) }

    //endregion -------------------------------------

    LaunchedEffect(Unit) {
        viewModel.validateJG()
    }

    val focusRequester = remember { FocusRequester() }
    // 200 navigates to the home route, popping any existing home entry inclusively. 409 only hides
    // the panel. -10 shows the no-internet panel. Any other code changes nothing.
    when (result.value) {
        200 -> {
            showNoInternet.value = false
            navController.navigate(ArenaScreens.ArenaHomeScreen.route) {
                popUpTo(ArenaScreens.ArenaHomeScreen.route) {
                    inclusive = true
                }
            }
        }

        409 -> {
            showNoInternet.value = false
        }

        -10 -> {
            showNoInternet.value = true
        }

        else -> {

        }
    }
    when {

        // Retry hides the panel and validates again. If -10 comes back, the panel reappears on the
        // next recomposition.
        showNoInternet.value -> ErrorShimmer(
            title = "No Internet Connection",
            description = "Check your internet connection and try again.",
            painter = painterResource(R.drawable.no_internet),
            toShowButton = true,
            buttontext = "Retry",
            focusRequester = focusRequester
        ) {
            showNoInternet.value = false
            viewModel.validateJG()
        }
    }
}
