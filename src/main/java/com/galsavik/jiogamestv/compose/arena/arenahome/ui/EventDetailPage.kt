/*
 * Shows one arena tournament's detail screen for TV. EventDetailPage loads the tournament by id
 * through TournamentDetailsViewModel and observes four LiveData streams: details, leaderboard,
 * join result and account balance. It copies each result into remembered local state, and that
 * state drives the dialogs and the layout. GameDetailsCard draws the card and a countdown, then
 * hands its button label back up, where the page chooses to join, open gameplay or show the fee
 * dialog. Responses with code -1 or 401 follow one recovery path: remove the JG token, run
 * validateJGAndArena, then retry.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaTvLazyRow
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.formatTime
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.isValidDate
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.controller.ApplicationController
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.games.model.LeaderboardApiResponse
import app.games.model.Tournaments
import app.common.data.ApiResult
import analytics.Tracker

/**
 * Builds the screen from the view model results. Nothing is fetched unless tournamedId is above 0,
 * so with the default of -1 only the background layers are drawn. The local flags below are
 * written by the LaunchedEffect blocks that follow and read by the dialogs and the layout at the
 * end.
 */
@Composable
fun EventDetailPage(
    navController: NavHostController,
    tournamedId: Int = -1,
    navigateLeaderBoard: (Tournaments) -> Unit,
) {
    val viewModel: TournamentDetailsViewModel = hiltViewModel()
    // Each observeAsState turns a LiveData stream into Compose state. A new emission recomposes
    // the page and re-keys the matching LaunchedEffect below.
    val tournamentDetailLive = viewModel.tournamentDetailLive.observeAsState()
    val leaderboardResponseLive = viewModel.leaderboardLive.observeAsState()
    val joinResponseLive = viewModel.joinResponseLive.observeAsState()

    // Holds the last successful tournament. An Error or Loading emission does not clear it, so the
    // previous details stay available for the retry and join calls.
    val tournamentDetails = remember {
        mutableStateOf<Tournaments?>(null)
    }

    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val authModel: ArenaAuthViewModel = hiltViewModel()
    val streakViewModel: StreakViewModel = hiltViewModel()
    // Every balance emission is handled in the LaunchedEffect keyed on it. A success there always
    // opens the no-crowns dialog, whatever triggered the fetch.
    val accountBalance = streakViewModel.accountbalance.observeAsState()
    val context = LocalContext.current
    val leaderboard = remember { mutableStateOf<LeaderboardApiResponse?>(null) }
    val showJoinCrownsDialog = remember { mutableStateOf(false) }
    val showJoinNoCrownsDialog = remember { mutableStateOf(false) }
    val accBalance = remember { mutableStateOf(0) }
    val isTournamentJoining = remember { mutableStateOf(false) }
    val isShowLeaderBoard = remember { mutableStateOf(false) }
    var isLoading = remember { mutableStateOf(false) }
    // Set only by a successful join. The back handler reads it to decide whether to report
    // RESULT_OK to the launching activity.
    var isJoined = remember { mutableStateOf(false) }

    // Receives the result of the gameplay activity, which is started with this launcher from the
    // "Play Now" branch further down. Only RESULT_OK with a non-null data intent counts. A missing
    // "gameId" extra falls back to 0, so the tracker then gets "0".
    val startForResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("TAG", "EventDetailPage: result$result")
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                Log.d(
                    "TournamentDetailsFragment",
                    "gameId:${result.data?.getIntExtra("gameId", 0)}",
                )
                // The `!!` throws if the application context is null. The tracker is created fresh
                // for each returning game rather than kept in state.
                val tracker = Tracker.create(
                    ApplicationController.getAppContext()!!,
                    null, null,
                )
                tracker.markGameClose("${result.data?.getIntExtra("gameId", 0)}")

                isShowLeaderBoard.value = true
            }
        }


    // Back first pops the navigation stack. Only when nothing is left to pop does it finish the
    // Activity. If a join succeeded on this visit, it first sets RESULT_OK with "ActivityResult" =
    // true. The casts throw ClassCastException if LocalContext is not an Activity.
    BackHandler {
        if (!navController.popBackStack()) {
            if (isJoined.value) {
                var intent = Intent()
                intent.putExtra("ActivityResult", true)
                (context as Activity).setResult(Activity.RESULT_OK, intent)
            }
            (context as Activity).finish()
        }
    }

    // Keyed on the id, so a new id triggers a new fetch. Zero, negative and the default -1 fetch
    // nothing.
    LaunchedEffect(tournamedId) {
        if (tournamedId > 0) {
            viewModel.fetchTournamentDetail(tournamedId)
        }
    }
    // Keyed on the emitted value, so this runs once per new detail result, and a newer emission
    // cancels a run still in progress. Success ends the shimmer and stores the data. Any Error
    // also ends the shimmer, but only -1 and 401 trigger recovery. Other error codes leave
    // whatever details were stored before.
    LaunchedEffect(tournamentDetailLive.value) {
        when (tournamentDetailLive.value) {
            is ApiResult.Success -> {
                isLoading.value = false
                tournamentDetails.value = tournamentDetailLive.value?.data
            }

            is ApiResult.Error -> {
                isLoading.value = false
                when (tournamentDetailLive.value?.responseCode) {
                    -1, 401 -> {
                        // Session rejected: clear the token, re-validate and retry
                        val removeJGJob = async { authModel.removeJGToken() }
                        // The await makes removeJGToken finish before validateJGAndArena starts.
                        // The callback passed to validateJGAndArena then re-fetches the details
                        // with the same id.
                        removeJGJob.await()
                        authModel.validateJGAndArena {
                            viewModel.fetchTournamentDetail(tournamedId)
                        }
                    }
                }
            }

            is ApiResult.Loading -> {
                isLoading.value = true
            }

            else -> {}
        }
    }

    // Only a Success changes the stored leaderboard, and the "Leaderboard" row appears once its
    // leaderBoard list is non-null. On -1 or 401 the same token reset runs, and its callback
    // fetches the tournament detail again.
    LaunchedEffect(leaderboardResponseLive.value) {
        when (leaderboardResponseLive.value) {
            is ApiResult.Success -> {
                leaderboard.value = leaderboardResponseLive.value?.data
            }

            is ApiResult.Error -> {
                when (leaderboardResponseLive.value?.responseCode) {
                    -1, 401 -> {
                        val removeJGJob = async { authModel.removeJGToken() }
                        removeJGJob.await()
                        authModel.validateJGAndArena {
                            viewModel.fetchTournamentDetail(tournamedId)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    // Success marks the tournament as joined, clears the joining spinner and closes the fee
    // dialog. It then re-fetches the details, so enrolled can turn true. Because GameDetailsCard
    // remembers its label keyed on enrolled, the label is then recomputed, for example to "Play
    // Now".
    LaunchedEffect(joinResponseLive.value) {
        when (joinResponseLive.value) {
            is ApiResult.Success -> {
                isJoined.value = true
                isTournamentJoining.value = false
                showJoinCrownsDialog.value = false
                viewModel.fetchTournamentDetail(tournamedId)
            }

            is ApiResult.Error -> {
                // Only a 500 keeps the joining state, until the balance it asks for arrives.
                if (joinResponseLive.value?.responseCode != 500) isTournamentJoining.value = false
                // On -1 or 401, after the token reset, the callback re-fetches the details and
                // retries the join. The retry uses the tournamentId already stored, and is skipped
                // if none is stored. A 500 asks for the account balance instead, and the balance
                // effect below ends the joining state.
                when (joinResponseLive.value?.responseCode) {
                    -1, 401 -> {
                        val removeJGJob = async { authModel.removeJGToken() }
                        removeJGJob.await()
                        authModel.validateJGAndArena {
                            viewModel.fetchTournamentDetail(tournamedId)
                            tournamentDetails.value?.tournamentId?.let {
                                viewModel.joinTournament(it)
                            }
                        }
                    }

                    500 -> {
                        streakViewModel.getAccountBalance()
                    }
                }
            }

            is ApiResult.Loading -> {
                // isTournamentJoining is passed into JoinCrownDialog, so the dialog can show
                // progress while the request is pending.
                isTournamentJoining.value = true
            }

            else -> {}
        }
    }

    // A Success clears the joining flag, stores the currencyValue of the first body entry and
    // opens the no-crowns dialog. The stored value is 0 when the buffer, body or first entry is
    // missing. On -1 or 401 the token reset runs and the balance is requested again. Loading
    // changes nothing.
    LaunchedEffect(accountBalance.value) {
        when (val result = accountBalance.value) {
            is ApiResult.Success -> {
                isTournamentJoining.value = false
                accBalance.value = result.data?.responseBuffer?.body?.getOrNull(0)?.currencyValue ?: 0
                showJoinNoCrownsDialog.value = true
            }

            is ApiResult.Error -> {
                when (result.responseCode) {
                    -1, 401 -> {
                        val removeJGJob = async { authModel.removeJGToken() }
                        removeJGJob.await()
                        authModel.validateJGAndArena {
                            streakViewModel.getAccountBalance()
                        }
                    }
                }
            }

            is ApiResult.Loading -> {}

            else -> {}
        }
    }

    // The fee shown is the first joiningFee value, or 0 when there is none. Confirming logs a
    // click with event code "atdp_jn" and starts the join. The dialog stays open until dismissed
    // or until the join succeeds, which sets its flag to false.
    if (showJoinCrownsDialog.value) {
        JoinCrownDialog(
            tournamentDetails?.value?.prizeDistributionTemplates?.joiningFee?.getOrNull(0)?.value ?: 0,
            isTournamentJoining.value,
            tournamentDetails.value?.gameName,
            { showJoinCrownsDialog.value = false },
        ) {
            trackerViewModel.insertAnalyticsData(
                "Tournament Detail Page",
                tournamentDetails?.value?.tournamentId.toString(),
                "atdp_jn",
                "Join Now",
                tournamentDetails?.value?.gameName ?: "",
                "",
                "",
                "Join (on popup)",
                "",
                "clk",
            )
            tournamentDetails.value?.tournamentId?.let {
                viewModel.joinTournament(it)
            }
        }
    }

    // Confirming logs event code "atdp_jn_nec" with an empty tournament id, closes the dialog and
    // navigates to EarnCrownsScreen.
    if (showJoinNoCrownsDialog.value) {
        JoinNoCrownDialog(onDismissRequest = { showJoinNoCrownsDialog.value = false }) {
            trackerViewModel.insertAnalyticsData(
                "Tournament Detail Page",
                "",
                "atdp_jn_nec",
                "Join Now",
                tournamentDetails?.value?.gameName ?: "",
                "",
                "",
                "Join (on popup)",
                "",
                "clk",
            )
            showJoinNoCrownsDialog.value = false
            navController.navigate(ArenaScreens.EarnCrownsScreen.route)
        }
    }

    // While loading, the whole layout, GameDetailsCard included, leaves composition. When it comes
    // back, the card's remembered countdown and label are rebuilt from the current details.
    if (isLoading.value) {
        ShowLoadingView()
    } else {
        // Box draws its children in order. The thumbnail fills the screen first, the
        // event_detailpage_background drawable is painted over it, and the scrolling content sits
        // on top.
        Box {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(tournamentDetails.value?.landscapeThumbnail)
                    .placeholder(R.drawable.default_card_bg)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(R.drawable.event_detailpage_background),
                        contentScale = ContentScale.FillBounds,
                    ),
            )
            Column(
                modifier = Modifier
                    .padding(start = 56.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Dispatches on the exact label GameDetailsCard reports. "Tournament Ended" does
                // nothing. "Join Free" logs the click and joins without a dialog. "Play Now"
                // starts gameplay through startForResult, so the result handler above runs on
                // return. Any other label, for example "Join @ 50", opens the fee dialog, but only
                // when joiningFee is non-empty.
                tournamentDetails.value?.let { tournament ->
                    GameDetailsCard(tournament) { tournaments, jointext ->
                        if (jointext != "Tournament Ended") {
                            if (jointext == "Join Free") {
                                trackerViewModel.insertAnalyticsData(
                                    "Tournament Detail Page",
                                    tournaments.tournamentId.toString(),
                                    "atdp_jn",
                                    "Join Now",
                                    tournaments.gameName,
                                    "",
                                    "",
                                    "Join (on popup)",
                                    "",
                                    "clk",
                                )
                                tournaments.tournamentId?.let {
                                    viewModel.joinTournament(it)
                                }
                            } else if (jointext == "Play Now") {
                                SwitchScreens.navigateToArenaGamePlay(context, tournaments, startForResult)
                            } else {
                                if (tournaments.prizeDistributionTemplates?.joiningFee?.isNotEmpty() == true) {
                                    showJoinCrownsDialog.value = true
                                }
                            }
                        }
                    }
                }

                // The prize row is drawn whenever rewards is non-null. An empty list still
                // produces the row with its "Prize Breakup" title.
                val prices = tournamentDetails.value?.prizeDistributionTemplates?.rewards
                prices?.let {
                    ArenaTvLazyRow(
                        Modifier,
                        RoundedCornerShape(8.dp),
                        title = "Prize Breakup",
                        items = it,
                        onClick = {},
                        drawItem = ComposableSingletonsEventDetailPage.lambda1,
                    )
                }

                leaderboard.value?.let {
                    it.leaderBoard?.let { list ->
                        ArenaTvLazyRow(
                            Modifier,
                            RoundedCornerShape(8.dp),
                            title = "Leaderboard",
                            items = list,
                            onClick = {},
                            drawItem = ComposableSingletonsEventDetailPage.lambda2,
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun EventDetailPageP() {
}

/**
 * Renders one tournament card with a live countdown and a focusable action button. The button
 * reports the tournament and its current label through onClick, and the caller matches the label
 * text exactly. When tournaments is null no card is drawn, though the timer effect and the focus
 * request still run.
 */
@Composable
fun GameDetailsCard(
    tournaments: Tournaments?,
    onClick: (Tournaments, String) -> Unit,
) {
    val requester = remember { FocusRequester() }
    val isJoinButtonFocused = remember { mutableStateOf(false) }
    // Starts at endTime (in seconds) minus the current time in seconds. For example, endTime 5000
    // and a clock of 4,900,000 ms give 5000 − 4900 = 100 seconds. A missing or zero endTime gives
    // 0. An endTime already in the past gives a negative start value.
    var timerValue by remember {
        mutableStateOf(
            if ((tournaments?.endTime ?: 0L) > 0)
                ((tournaments?.endTime
                    ?: 0L) - (System.currentTimeMillis() / 1000))
            else 0L
        )
    }
    var timerRunning by remember { mutableStateOf(true) }
    // Runs once for each time the card enters composition. It counts down by 1 after each 1000 ms
    // delay and stops at 0, so a start value of 0 or below skips the loop. formatTime in the stats
    // strip re-reads timerValue on each tick.
    LaunchedEffect(Unit) {
        while (timerValue > 0) {
            delay(1000)
            timerValue -= 1
        }
        timerRunning = false
    }


    // The branches are checked in order: ended, enrolled, paid, free. The label is remembered per
    // value of enrolled and uses timerValue as it stands at that moment, so the countdown reaching
    // 0 does not change it by itself. Example: enrolled false with a first fee value of 50 gives
    // "Join @ 50", and a null or empty fee list gives "Join Free".
    val joinButtonText = remember(tournaments?.enrolled) {
        mutableStateOf(
            when {
                isValidDate(timerValue) -> "Tournament Ended"

                tournaments?.enrolled == true -> "Play Now"

                tournaments?.prizeDistributionTemplates?.joiningFee?.isNotEmpty() == true -> "Join @ " + tournaments?.prizeDistributionTemplates?.joiningFee?.get(
                    0,
                )?.value

                else -> "Join Free"

            },
        )
    }

    // bringIntoViewIfChildrenAreFocused keeps the card visible in the page's vertical scroll when
    // its button takes focus.
    if (tournaments != null) {
        Row(
            modifier = Modifier
                .bringIntoViewIfChildrenAreFocused()
                .padding(top = 40.dp, end = 40.dp),
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(tournaments.landscapeThumbnail)
                    .placeholder(R.drawable.default_card_bg)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .shadow(
                        elevation = 16.dp,
                        ambientColor = Color(0x3D000000),
                        spotColor = Color(0x3D000000),
                    )
                    .width(180.dp)
                    .height(240.dp)
                    .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(36.dp))
            Column {
                // A fixed 117 × 21 dp pill badge: a crown icon and the constant text "Leaderboard
                // Contest" on a translucent grey background.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .width(117.dp)
                        .height(21.dp)
                        .background(Color(0x80757575), RoundedCornerShape(165.dp))
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp)
                        .clip(RoundedCornerShape(165.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.spend_crown),
                        contentDescription = "image description",
                        modifier = Modifier.size(12.dp),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Leaderboard Contest",
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            textAlign = TextAlign.Start,
                            lineHeight = 13.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = tournaments.title ?: "",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        lineHeight = 20.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = tournaments.gameName ?: "",
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(250),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        lineHeight = 16.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(20.dp))
                // Three equal-weight cells separated by 1 dp grey dividers: players, prize pool
                // and time left. Each cell is a rowItem that fills its Box.
                Row(
                    modifier = Modifier
                        .shadow(
                            elevation = 16.dp,
                            ambientColor = Color(0x14000000),
                            spotColor = Color(0x14000000),
                        )
                        .width(393.dp)
                        .height(52.dp)
                        .background(Color(0xFF2B2B2B), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) {
                        rowItem(
                            if (tournaments.currentEnrollment == null) "0" else tournaments.currentEnrollment.toString(),
                            "Players",
                            R.drawable.ic_arena_teams,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.Gray),
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) {
                        rowItem(
                            tournaments.crownPrizePool.getOrNull(0)?.value?.toString() ?: "0",
                            "Prize Pool",
                            R.drawable.ic_arena_cup,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.Gray),
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    ) {
                        rowItem(
                            formatTime(timerValue),
                            "Ends in",
                            R.drawable.ic_arena_timer,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
                // The focus state sets both the fill (green when focused) and the text colour.
                // hasFocus also counts focus on a child. The click sends the label as it is at
                // click time, not as it was at first composition.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .width(132.dp)
                        .height(32.dp)
                        .background(
                            if (isJoinButtonFocused.value) Color(0xFF14B866) else Color(0x80595959),
                            RoundedCornerShape(125.dp),
                        )
                        .focusRequester(focusRequester = requester)
                        .onFocusChanged { isJoinButtonFocused.value = it.isFocused || it.hasFocus }
                        .clickable {
                            onClick(tournaments, joinButtonText.value)
                        },
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = joinButtonText.value,
                            style = TextStyle(
                                color = if (isJoinButtonFocused.value) Color(0xFF06371F) else Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                lineHeight = 16.sp,
                            ),
                        )
                        // The crown icon appears whenever a joining fee exists and the label does
                        // not contain "Play Now". This includes "Tournament Ended" on a paid
                        // tournament, while "Join Free" never gets one.
                        if (tournaments.prizeDistributionTemplates?.joiningFee?.isNotEmpty() == true &&
                            !joinButtonText.value.contains("Play Now")
                        ) {
                            Spacer(modifier = Modifier.width(6.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_crowns),
                                contentDescription = "image description",
                                modifier = Modifier.size(10.dp),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                }
            }
        }
    }


    // Set initial focus when the card is first shown
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
}

/**
 * Draws one focusable prize tile. Only an exact currency_type of "Crowns" selects the crown icon
 * at 34 × 34 dp and the text "<value> Crowns". Any other type uses the arena_cupon_per image at 46
 * × 34 dp and shows discription, ignoring value. When no requester is passed, a fresh one is
 * remembered, so a caller can pass its own to move focus onto a given tile.
 */
@Composable
fun PrizeBrackUpView(
    rank: String,
    currency_type: String,
    value: String,
    discription: String,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val isFocused = remember { mutableStateOf(false) }
    // The border is drawn before the background, and its colour follows focus: white when focused,
    // transparent otherwise. The closing focusable() is what lets the D-pad land on the tile.
    Box(
        modifier = Modifier
            .width(128.dp)
            .height(123.dp)
            .border(
                width = 2.dp,
                color = if (isFocused.value) Color.White else Color.Transparent,
                shape = RoundedCornerShape(12.dp),
            )
            .background(Color(0xFF2B2B2B), RoundedCornerShape(12.dp))
            .focusRequester(focusRequester = focusRequester)
            .onFocusChanged { isFocused.value = it.isFocused || it.hasFocus }
            .focusable(),
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = rank,
                style = TextStyle(
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(250),
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),
            )
            Spacer(Modifier.height(8.dp))
            Image(
                painter = painterResource(
                    id =
                    if (currency_type == "Crowns") R.drawable.ic_crowns
                    else R.drawable.arena_cupon_per,
                ),
                contentDescription = "",
                modifier = if (currency_type == "Crowns")
                    Modifier
                        .width(34.dp)
                        .height(34.dp)
                else
                    Modifier
                        .width(46.dp)
                        .height(34.dp),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = if (currency_type == "Crowns") "$value Crowns" else discription,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(250),
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}

/**
 * A shimmer placeholder shown while the details load. It roughly follows GameDetailsCard's layout,
 * with its own sizes: a 200 × 265 dp poster against 180 × 240 dp, and a 397 × 60 dp stats strip
 * against 393 × 52 dp.
 */
@Composable
@Preview
fun ShowLoadingView() {
    Column(
        modifier = Modifier
            .padding(start = 56.dp),
    ) {
        Row(modifier = Modifier.padding(top = 100.dp, end = 100.dp)) {
            Box(
                modifier = Modifier
                    .shadow(
                        elevation = 16.dp,
                        ambientColor = Color(0x3D000000),
                        spotColor = Color(0x3D000000),
                    )
                    .padding(end = 16.dp)
                    .width(200.dp)
                    .height(265.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .shimmerEffect(RoundedCornerShape(16.dp)),
            )
            Column {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .width(97.dp)
                        .height(21.dp)
                        .background(Color(0x80757575), RoundedCornerShape(165.dp))
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp)
                        .clip(RoundedCornerShape(165.dp))
                        .shimmerEffect(RoundedCornerShape(165.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {}

                Spacer(Modifier.height(20.dp))
                // The text is empty, so the shimmer area comes only from the style's line height,
                // with no visible glyphs.
                Text(
                    text = "",
                    modifier = Modifier.shimmerEffect(RoundedCornerShape(1.dp)),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        lineHeight = 20.sp,
                    ),
                )

                Spacer(Modifier.height(12.dp))
                Text(
                    text = "",
                    modifier = Modifier.shimmerEffect(RoundedCornerShape(1.dp)),
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(250),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        lineHeight = 16.sp,
                    ),
                )

                Spacer(Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .shadow(
                            elevation = 16.dp,
                            ambientColor = Color(0x14000000),
                            spotColor = Color(0x14000000),
                        )
                        .width(397.dp)
                        .height(60.dp)
                        .background(Color(0xFF2B2B2B), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .shimmerEffect(RoundedCornerShape(1.dp)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {}

                Spacer(Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .width(132.dp)
                        .height(32.dp)
                        .shimmerEffect(RoundedCornerShape(1.dp)),
                ) {}
            }
        }
        // The six integers only give the row six items, so it draws six placeholder tiles. Their
        // values are not displayed as data.
        ArenaTvLazyRow(
            Modifier,
            RoundedCornerShape(8.dp),
            title = "",
            items = listOf(1, 2, 3, 4, 5, 6),
            onClick = {},
            drawItem = ComposableSingletonsEventDetailPage.lambda3,
        )
    }
}


/**
 * Draws one stats-strip cell: a 24 dp icon, with title above value in a column beside it.
 * fillMaxSize plus centred arrangement centres the content inside the weighted Box its caller
 * gives it.
 */
@Composable
fun rowItem(text: String, title: String, image: Int) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = "image description",
            modifier = Modifier.size(24.dp), // Adjust the image size as per your requirement
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            Text(
                text = title,
                style = TextStyle(
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(250),
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    lineHeight = 16.sp,
                ),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = text,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}
