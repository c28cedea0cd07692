/*
 * Renders the TV "My Contests" screen: a pill tab row for Ongoing and Completed, above a content
 * area that shows a shimmer placeholder, a lazy list or an empty view for the selected tab. The
 * caller does the fetching: MyTournamentsPage calls getTournamentsList with "LIVE" or "COMPLETED"
 * whenever the selected index changes. It watches the two ApiResult states it was given, copies
 * successful data into local snapshot lists and sets a loading flag for each tab. One
 * MutableIntState holds the selected index and is shared by the fetch effect, the animated content
 * and Tabs. Focus requesters for the tabs and for each list's first entry are created here, and
 * the same instances go to both Tabs and the list builders.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Tab
import androidx.tv.material3.TabDefaults
import androidx.tv.material3.TabRow
import androidx.tv.material3.TabRowDefaults
import androidx.tv.material3.Text
import analytics.Tracker
import app.common.data.ApiResult
import app.games.model.Tournaments
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets.EmptyTournamentView
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import kotlinx.coroutines.delay

/**
 * Entry composable of the screen. tabIndex picks both the tab selected at start and the tab
 * focused at start, so it must be 0 or 1. The two ApiResult states are only read here; results
 * reach the screen only through them, after getTournamentsList has been called with "LIVE" or
 * "COMPLETED".
 */
@Composable
fun MyTournamentsPage(
    tabIndex: Int,
    ongoingTournamentsState: State<ApiResult<List<Tournaments>>>,
    completedTournamentsState: State<ApiResult<List<Tournaments>>>,
    getTournamentsList: (String) -> Unit,
    navController: NavController,
    tracker: Tracker
) {
    val context: Context = LocalContext.current
    // Single holder of the selected tab, kept across recompositions. It is seeded from tabIndex
    // only on first composition, so a later call with a different tabIndex does not move it.
    val selectedTabIndex = remember { mutableIntStateOf(tabIndex) }
    // Labels in tab order. Label i pairs with tabFocusRequesters[i] and with branch i of the
    // content switch below, so adding a label also needs a requester and a branch.
    val tabs = remember { mutableListOf("Ongoing", "Completed") }
    val tabFocusRequesters = remember { listOf(FocusRequester(), FocusRequester()) }
    // Local copies of the last non-empty successful results. Because they are kept apart from the
    // incoming states, a tab whose refetch ends in Error shows its earlier items again.
    val ongoingTournaments = remember { mutableStateListOf<Tournaments>() }
    // Both flags start true, so each tab shows its shimmer, not the empty view, until its state
    // first reports Success or Error.
    val loadingOngoingTournaments = remember { mutableStateOf(true) }
    val loadingCompletedTournaments = remember { mutableStateOf(true) }
    val completedTournaments = remember { mutableStateListOf<Tournaments>() }
    // Requesters for the first entry of each list. Each instance is passed both to its list
    // builder and to Tabs as a down target, so the tab row and the list refer to the same object.
    val firstCompletedFR = remember { FocusRequester() }
    val firstOngoingFR = remember { FocusRequester() }
    // Remembered across recompositions. The launcher is handed only to the ongoing list builder,
    // and each activity result goes to GameLauncherResult.
    val gameLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = GameLauncherResult
    )
    // Fetches again every time the selected tab changes, including on return to a tab already
    // loaded. Any index other than 0 or 1 requests nothing. It fetches the tab it was started for: the
    // window's first focus, on the first tab, moves the index before the first one runs.
    val tabToFetch = selectedTabIndex.intValue
    LaunchedEffect(tabToFetch) {
        when (tabToFetch) {
            0 -> getTournamentsList("LIVE")
            1 -> getTournamentsList("COMPLETED")
        }
    }
    // Keyed on the state's current ApiResult, so it runs again whenever a result arrives that is
    // not equal to the previous one.
    LaunchedEffect(ongoingTournamentsState.value) {
        when (val apiResult = ongoingTournamentsState.value) {
            is ApiResult.Loading -> loadingOngoingTournaments.value = true
            is ApiResult.Success -> {
                loadingOngoingTournaments.value = false
                if (apiResult.data.isNotEmpty()) {
                    // Clearing before addAll replaces the list instead of appending to it. The
                    // fetch effect runs on every tab change, so without the clear each return to a
                    // tab would repeat its items. Example: 3 items are shown, the user leaves and
                    // comes back, and 3 arrive again: 3 are shown, not 6.
                    ongoingTournaments.clear()
                    ongoingTournaments.addAll(apiResult.data)
                }
            }

            is ApiResult.Error -> {
                // Error leaves any stored list in place, so the tab shows those items; if none are
                // stored, the empty view appears.
                loadingOngoingTournaments.value = false
            }
        }
    }
    // Same handling as the ongoing effect, applied to the completed state, its flag and its list.
    LaunchedEffect(completedTournamentsState.value) {
        when (val apiResult = completedTournamentsState.value) {
            is ApiResult.Loading -> loadingCompletedTournaments.value = true
            is ApiResult.Success -> {
                loadingCompletedTournaments.value = false
                if (apiResult.data.isNotEmpty()) {
                    completedTournaments.clear()
                    completedTournaments.addAll(apiResult.data)
                }
            }

            is ApiResult.Error -> {
                loadingCompletedTournaments.value = false
            }
        }
    }
    // Full-screen dark backdrop; the title and the tab column are aligned separately inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF141414)),
        contentAlignment = Alignment.TopStart
    ) {
        // Title pinned to the top-right corner. Color 0xC7FFFFFF is white with alpha 0xC7, which
        // is 199/255, about 78% opacity.
        Text(
            text = "My Contests", modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 28.dp, end = 56.dp), color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jioboldfont,

            textAlign = TextAlign.End
        )
        // Tab row and content stacked from 74dp down, inset 56dp on both sides; the 56dp matches
        // the title's right inset.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 56.dp, top = 74.dp, end = 56.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gets the state holders themselves, not their values, so the tab row can read the
            // current flags and list contents later rather than values captured during this
            // composition.
            Tabs(
                modifier = Modifier.align(Alignment.Start),
                selectedTabIndex = selectedTabIndex,
                tabs = tabs,
                focusRequesters = tabFocusRequesters,
                downOngoingFR = firstOngoingFR,
                downCompletedFR = firstCompletedFR,
                loadingOngoingTournaments = loadingOngoingTournaments,
                loadingCompletedTournaments = loadingCompletedTournaments,
                ongoingTournaments = ongoingTournaments,
                completedTournaments = completedTournaments
            )
            // Animates between tab bodies when the index changes. The lambda receives the target
            // index, so each side of the transition renders its own tab. An index other than 0 or
            // 1 renders nothing.
            AnimatedContent(
                targetState = selectedTabIndex.intValue,
                transitionSpec = TabContentTransition,
                label = ""
            ) { targetIndex ->
                when (targetIndex) {
                    0 -> {
                        // Order of checks: loading comes first, so a refetch shows the shimmer
                        // even when items are stored. Only a finished load with no stored items
                        // shows the empty view.
                        if (loadingOngoingTournaments.value) {
                            OngoingTournamentsShimmer()
                        } else if (ongoingTournaments.isNotEmpty()) {
                            // The 32dp top padding equals the shimmers' top padding, so replacing
                            // the shimmer with the list does not shift the content vertically.
                            TvLazyColumn(
                                Modifier
                                    .padding(top = 32.dp)
                                    .bringIntoViewIfChildrenAreFocused(),
                                content = OngoingTournamentsContent(
                                    ongoingTournaments = ongoingTournaments,
                                    firstOngoingFR = firstOngoingFR,
                                    tabFocusRequesters = tabFocusRequesters,
                                    tracker = tracker,
                                    context = context,
                                    gameLauncher = gameLauncher,
                                    navController = navController
                                )
                            )
                        } else {
                            // Each empty view gets the tab requesters through focusProperties and
                            // a NavigateToArenaHome action. The ongoing view uses
                            // TabFocusProperties; the completed view uses FirstTabFocusProperties.
                            EmptyTournamentView(
                                Modifier.focusProperties(TabFocusProperties(tabFocusRequesters)),
                                NavigateToArenaHome(navController)
                            )
                        }
                    }

                    1 -> {
                        if (loadingCompletedTournaments.value) {
                            CompletedTournamentsShimmer()
                        } else if (completedTournaments.isNotEmpty()) {
                            // Arguments are positional, in this order: completed list, first-item
                            // requester, tab requesters, tracker, navController. Unlike the
                            // ongoing builder, this one gets no context and no game launcher.
                            TvLazyColumn(
                                Modifier
                                    .padding(top = 32.dp)
                                    .bringIntoViewIfChildrenAreFocused(),
                                content = TournamentsListContent(
                                    completedTournaments, firstCompletedFR, tabFocusRequesters, tracker, navController
                                )
                            )
                        } else {
                            EmptyTournamentView(
                                Modifier.focusProperties(FirstTabFocusProperties(tabFocusRequesters)),
                                NavigateToArenaHome(navController)
                            )
                        }
                    }
                }
            }
        }
    }
    // Runs once, on first composition only. The short delay gives the tab row time to compose and
    // attach its focus requesters before focus is requested. The index must be 0 or 1, because
    // only two requesters exist. It is the given tab: the window's first focus, on the first tab,
    // has already selected that one.
    LaunchedEffect(Unit) {
        delay(50)
        tabFocusRequesters[tabIndex].requestFocus()
    }
}

/**
 * Placeholder for the ongoing tab: three rows, each with an image block, a centre column ending in
 * two button blocks, and four detail lines. Row height comes from the image: 116dp plus 16dp
 * padding above and below gives 148dp.
 */
@Composable
fun OngoingTournamentsShimmer() {
    // Shimmer loading state
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) { // Show 3 shimmer items as placeholders
            Row(
                modifier = Modifier
                    .height(148.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Left panel: Game image shimmer
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .width(206.dp)
                        .height(116.dp)
                        .shimmerEffect(shape = RoundedCornerShape(12.dp))
                )

                // Center panel: Game title and status shimmer
                Column(
                    modifier = Modifier
                        .width(338.dp)
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Game title shimmer
                    Box(
                        modifier = Modifier
                            .width(338.dp)
                            .height(32.dp)
                            .shimmerEffect(shape = RoundedCornerShape(16.dp))
                    )
                    // The centre column adds up to 16 top padding + 32 title + 8 gap + 16 badge +
                    // 20 gap + 24 buttons = 116dp, level with the bottom edge of the image.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Status badge shimmer
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(16.dp)
                            .shimmerEffect(shape = RoundedCornerShape(16.dp))
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Buttons shimmer
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .width(132.dp)
                                .height(24.dp)
                                .shimmerEffect(shape = RoundedCornerShape(16.dp))
                        )
                        // Two 132dp blocks and this 4dp gap take 268dp of the 338dp centre column.
                        Spacer(modifier = Modifier.width(4.dp))
                        Box(
                            modifier = Modifier
                                .width(132.dp)
                                .height(24.dp)
                                .shimmerEffect(shape = RoundedCornerShape(16.dp))
                        )
                    }
                }

                // Across a row: 16+206+16 for the padded image, 338 for the centre column, this 74
                // gap, 100 for the details and a 16 end spacer, which is 766dp of content.
                Spacer(modifier = Modifier.width(74.dp))

                // Right panel: Contest details shimmer
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Four lines of 16dp, each followed by a 12dp gap, under 16dp of top padding,
                    // reach 128dp, inside the 148dp row.
                    repeat(4) { // 4 contest details
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(16.dp)
                                .shimmerEffect(shape = RoundedCornerShape(16.dp))
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}


/**
 * Previews are 1080dp wide, more than the 766dp each placeholder row needs.
 */
@Composable
@Preview(widthDp = 1080)
fun PreviewOngoingTournamentsShimmer() {
    OngoingTournamentsShimmer()
}

@Composable
@Preview(widthDp = 1080)
fun PreviewCompletedTournamentsShimmer() {
    CompletedTournamentsShimmer()
}

/**
 * Same layout as OngoingTournamentsShimmer except for one button block and three detail lines. A
 * layout change to one placeholder has to be repeated in the other.
 */
@Composable
fun CompletedTournamentsShimmer() {
    // Shimmer loading state
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) { // Show 3 shimmer items as placeholders
            Row(
                modifier = Modifier
                    .height(148.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Left panel: Game image shimmer
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .width(206.dp)
                        .height(116.dp)
                        .shimmerEffect(shape = RoundedCornerShape(12.dp))
                )

                // Center panel: Game title and status shimmer
                Column(
                    modifier = Modifier
                        .width(338.dp)
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Game title shimmer
                    Box(
                        modifier = Modifier
                            .width(338.dp)
                            .height(32.dp)
                            .shimmerEffect(shape = RoundedCornerShape(16.dp))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Status badge shimmer
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(16.dp)
                            .shimmerEffect(shape = RoundedCornerShape(16.dp))
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // Buttons shimmer
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .width(132.dp)
                                .height(24.dp)
                                .shimmerEffect(shape = RoundedCornerShape(16.dp))
                        )
                    }
                }

                Spacer(modifier = Modifier.width(74.dp))

                // Right panel: Contest details shimmer
                Column(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Three lines reach 16 + 3 × 28 = 100dp.
                    repeat(3) { // 3 contest details
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(16.dp)
                                .shimmerEffect(shape = RoundedCornerShape(16.dp))
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }

                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

@Preview(widthDp = 1080)
@Composable
fun PreviewTabs() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fresh states are created inline, with loading off and empty lists. There are two
        // requesters, one for each label, as Tabs indexes focusRequesters by tab position.
        Tabs(modifier = Modifier.align(Alignment.Start), selectedTabIndex = mutableIntStateOf(0), tabs = mutableStateListOf("Ongoing", "Completed"), focusRequesters = listOf(FocusRequester(), FocusRequester()), downOngoingFR = FocusRequester(), downCompletedFR = FocusRequester(), loadingOngoingTournaments = mutableStateOf(false), loadingCompletedTournaments = mutableStateOf(false), ongoingTournaments = mutableStateListOf(), completedTournaments = mutableStateListOf())
    }
}

/**
 * Draws the pill tab row. Tab i is bound to focusRequesters[i] and gets focus properties built
 * from the loading flags, the stored lists and the two first-item requesters. So focusRequesters
 * needs at least as many entries as tabs, or the lookup throws.
 */
@Composable
private fun Tabs(
    modifier: Modifier,
    selectedTabIndex: MutableIntState,
    tabs: List<String>,
    focusRequesters: List<FocusRequester>,
    downOngoingFR: FocusRequester,
    downCompletedFR: FocusRequester,
    loadingOngoingTournaments: MutableState<Boolean>,
    loadingCompletedTournaments: MutableState<Boolean>,
    ongoingTournaments: SnapshotStateList<Tournaments>,
    completedTournaments: SnapshotStateList<Tournaments>
) {
    // Row width grows with the number of labels: 14dp plus 137dp per tab. Two tabs give 14 + 274 =
    // 288dp, and each Tab below is 137dp wide to match.
    TabRow(selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier
            .width(14.dp + (137.dp * tabs.size))
            .height(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF2B2B2B)),
        indicator = { tabPositions, doesTabRowHaveFocus ->
            tabPositions.getOrNull(selectedTabIndex.intValue)?.let {
                // getOrNull means an index outside the tab positions draws no indicator instead of
                // throwing. Both pill colors are the same green; the inactive one has half alpha.
                TabRowDefaults.PillIndicator(
                    currentTabPosition = it,
                    doesTabRowHaveFocus = doesTabRowHaveFocus,
                    activeColor = Color(0xFF14B866),
                    inactiveColor = Color(0xFF14B866).copy(alpha = 0.5f)
                )
            }
        },
        tabs = {
            tabs.forEachIndexed { index, tab ->
                val tabFocus = remember(
                    index,
                    loadingOngoingTournaments,
                    ongoingTournaments,
                    downOngoingFR,
                    loadingCompletedTournaments,
                    completedTournaments,
                    downCompletedFR
                ) {
                    // Built inside remember, keyed on the index and on the holder and requester
                    // objects. It receives the holders, not their current values, so it can read
                    // those values when it is used.
                    TabFocusDownLinks(
                        index = index,
                        loadingOngoingTournaments = loadingOngoingTournaments,
                        ongoingTournaments = ongoingTournaments,
                        downOngoingFR = downOngoingFR,
                        loadingCompletedTournaments = loadingCompletedTournaments,
                        completedTournaments = completedTournaments,
                        downCompletedFR = downCompletedFR
                    )
                }
                // selected compares each tab with the shared index read here, so the row
                // recomposes when the index changes.
                Tab(
                    selected = index == selectedTabIndex.intValue,
                    onFocus = remember(selectedTabIndex, index) {
                        // Built from the writable index holder, the same one that keys the fetch
                        // effect and the content switch, together with this tab's own index, and
                        // remembered for each pair.
                        SelectTabAction(
                            selectedTabIndex,
                            index
                        )
                    },
                    modifier = Modifier
                        .width(137.dp)
                        .height(24.dp)
                        .padding(vertical = 4.dp, horizontal = 8.dp)
                        .focusRequester(focusRequesters[index])
                        .focusProperties(tabFocus),
                    colors = TabDefaults.pillIndicatorTabColors(
                        activeContentColor = Color(0xFF5ACD94),
                        selectedContentColor = Color(0xFF06371F),
                        focusedContentColor = Color(0xFF14B866),
                        focusedSelectedContentColor = Color(0xFF06371F),
                        disabledActiveContentColor = Color(0xFF2B2B2B),
                        disabledContentColor = Color(0xFF2B2B2B),
                        disabledSelectedContentColor = Color(0xFF2B2B2B)
                    )
                ) {
                    // TabLabel(tab) returns a function, which is called at once with this Tab
                    // content scope as its argument.
                    TabLabel(tab)(this)
                }
            }
        })
}
