/*
 * Shows a crown wallet on a TV screen: a balance card, a pill tab row with three entries and a
 * transaction list for the chosen tab, with a shimmer placeholder while data loads. MyWalletScreen
 * turns each new ApiResult into a loading flag, three snapshot lists and two emptiness flags
 * inside a LaunchedEffect. The UI reads only that state, plus the balance, which it takes straight
 * from the response. One MutableIntState holding the selected tab index is shared by the tab row,
 * the content switcher, the balance card's down-focus target and the analytics effect. Tabs select
 * on focus, so moving the D-pad across them swaps the list and logs an event.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.Tab
import androidx.tv.material3.TabDefaults
import androidx.tv.material3.TabRow
import androidx.tv.material3.TabRowDefaults
import androidx.tv.material3.Text
import app.common.data.ApiResult
import app.games.model.AppEconomyTransactionResponse
import app.games.model.LedgerEntries
import analytics.Tracker
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp
import kotlinx.coroutines.delay

/**
 * Entry composable for the wallet; walletResponse may be null before any request result exists, in
 * which case nothing in the effect matches and the shimmer stays up.
 */
@Composable
fun MyWalletScreen(
    walletResponse: ApiResult<AppEconomyTransactionResponse>?,
    tracker: Tracker,
    navController: NavHostController
) {
    // Snapshot lists, so clearing and refilling them in the effect recomposes the lazy columns
    // that read them without building new list instances.
    val allList = remember { mutableStateListOf<LedgerEntries>() }
    val inFlowList = remember { mutableStateListOf<LedgerEntries>() }
    val outFlowList = remember { mutableStateListOf<LedgerEntries>() }
    var isFocussed by remember { mutableStateOf(false) }
    // Held as a MutableIntState rather than a plain var so the same object can be handed to Tabs
    // and the item composables, which write and read it directly.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // The keys are the three remembered list objects, whose identity never changes, so this label
    // list is built once per screen instance.
    val tabs = remember(allList, inFlowList, outFlowList) {
        mutableListOf("All", "Inflow", "Outflow")
    }
    // One requester per tab, indexed like tabs; the balance card and the initial focus request
    // both look up entries by the selected index, so this list must stay at least as long as tabs.
    val tabFocusRequesters = remember { listOf(FocusRequester(), FocusRequester(), FocusRequester()) }
    // Starts true so the shimmer shows until a Success or Error result arrives.
    var isLoading by remember { mutableStateOf(true) }
    var isAllEmpty by remember { mutableStateOf(false) }
    var isOutflowEmpty by remember { mutableStateOf(false) }

    // Keyed on the response object, so each new ApiResult instance re-runs this block and rebuilds
    // the lists from scratch.
    LaunchedEffect(walletResponse) {
        when (walletResponse) {
            is ApiResult.Error -> {
                // Error only ends loading; the lists and empty flags keep whatever values they
                // had, so an error on first load shows the tab UI with empty lists rather than
                // EmptyWallet.
                isLoading = false
            }

            is ApiResult.Loading -> {
                isLoading = true
            }

            is ApiResult.Success -> {
                isLoading = false
                val list = walletResponse.data.responseBuffer?.body?.ledgerEntries
                // Non-empty path: all three lists are cleared before refilling, so a repeated
                // Success never leaves entries from an earlier response.
                if (list.isNullOrEmpty().not()) {
                    isAllEmpty = false
                    allList.clear()
                    inFlowList.clear()
                    outFlowList.clear()
                    // The non-null assertion holds because the branch above has just ruled out
                    // null.
                    allList.addAll(list!!)
                    // Credit entries form the inflow, debit entries the outflow
                    inFlowList.addAll(list.filter {
                        it.transactionType == "Cr"
                    })
                    outFlowList.addAll(list.filter {
                        it.transactionType == "Dr"
                    })
                    // Set on this path to match whether the refilled outflow list is empty.
                    isOutflowEmpty = outFlowList.isEmpty()
                } else {
                    // Null or empty ledger: the lists are not touched, but both flags are set, so
                    // every tab shows EmptyWallet.
                    isAllEmpty = true
                    isOutflowEmpty = true
                }
            }

            else -> {}
        }
    }
    // The title stays in the top-end corner in every state, since it sits outside the loading
    // branch.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF141414)),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = "My Wallet",
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 56.dp, top = 28.dp),
            textAlign = TextAlign.End,
            fontFamily = jioboldfont
        )
        // The shimmer and the real content are swapped whole, so the effects declared inside the
        // else branch start only once loading has ended.
        if (isLoading) {
            MyWalletShimmer()
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The border is always drawn with the same width and only its colour changes, so
                // focusing the card does not shift its layout.
                val borderBrush = BorderStroke(
                    3.dp,
                    if (isFocussed) Color.White else Color.Transparent
                )
                // The balance card is focusable only so the D-pad can land on it; the down
                // property sends focus to whichever tab is currently selected, not always the
                // first.
                Box(
                    modifier = Modifier
                        .padding(start = 56.dp, top = 56.dp)
                        .height(68.dp)
                        .width(200.dp)
                        .onFocusChanged { if (it.isFocused || it.hasFocus) isFocussed = true else isFocussed = false }
                        .focusProperties {
                            down = tabFocusRequesters[selectedTabIndex.value]
                        }
                        .focusable()
                        .border(borderBrush, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(size = 12.dp))
                        .background(
                            if (isFocussed) Color(0xFF5A5A5A) else Color(
                                0xFF2B2B2B
                            )
                        )
                        .align(Alignment.Start),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // A fixed 16dp spacer sets the left margin instead of padding on the Row.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(modifier = Modifier.width(16.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_crowns),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Top)
                                .width(24.dp)
                                .height(24.dp)
                        )
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Crown Balance",
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start,
                                fontFamily = jioboldfont
                            )
                            // The balance is taken from the first currentBalance entry. If the
                            // response or any field along the chain is null, or the list is empty,
                            // it falls back to "0".
                            Text(
                                text = "${
                                    (walletResponse?.data?.responseBuffer?.body?.currentBalance?.firstOrNull()
                                        ?.currencyValue ?: "0")
                                } Crowns",
                                modifier = Modifier.padding(top = 8.dp),
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start,
                                fontFamily = jiomediumfont
                            )
                        }
                    }
                }
                // The tab row below writes selectedTabIndex when a tab gains focus, and
                // AnimatedContent reads it to pick which list to show.
                Spacer(modifier = Modifier.height(23.dp))
                Tabs(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 56.dp),
                    selectedTabIndex = selectedTabIndex,
                    tabs = tabs,
                    focusRequesters = tabFocusRequesters
                )
                Spacer(modifier = Modifier.padding(top = 32.toDp()))
                // Keyed on the int value, so each focus move to another tab cross-fades the old
                // list out and the new one in.
                AnimatedContent(
                    targetState = selectedTabIndex.intValue,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = ""
                ) { selected ->
                    when (selected) {
                        // Tab 0 lists every entry; the same lazy column setup with start padding
                        // and bring-into-view is repeated for each tab.
                        0 -> {
                            if (isAllEmpty) {
                                EmptyWallet(navController)
                            } else {
                                TvLazyColumn(
                                    modifier = Modifier
                                        .padding(start = 56.dp)
                                        .fillMaxSize()
                                        .bringIntoViewIfChildrenAreFocused(),
                                ) {
                                    AllTxContent(
                                        allList = allList,
                                        tabFocusRequesters = tabFocusRequesters,
                                        selectedTabIndex = selectedTabIndex,
                                    )
                                }
                            }
                        }

                        // The inflow tab decides between EmptyWallet and its list with the same
                        // isAllEmpty flag as tab 0.
                        1 -> {
                            if (isAllEmpty) {
                                EmptyWallet(navController)
                            } else {
                                TvLazyColumn(
                                    modifier = Modifier
                                        .padding(start = 56.dp)
                                        .fillMaxSize()
                                        .bringIntoViewIfChildrenAreFocused(),
                                ) {
                                    InFlowTxContent(
                                        inFlowList = inFlowList,
                                        tabFocusRequesters = tabFocusRequesters,
                                        selectedTabIndex = selectedTabIndex
                                    )
                                }
                            }
                        }

                        // Outflow has its own flag, set from outFlowList after refilling, so a
                        // wallet with only credits shows EmptyWallet here but a list under All and
                        // Inflow.
                        2 -> {
                            if (isOutflowEmpty) {
                                EmptyWallet(navController)
                            } else {
                                TvLazyColumn(
                                    modifier = Modifier
                                        .padding(start = 56.dp)
                                        .fillMaxSize()
                                        .bringIntoViewIfChildrenAreFocused(),
                                ) {
                                    // TransactionListItem returns a function that is then called
                                    // with the item scope and the row index, so each row receives
                                    // the whole list and picks its entry by index.
                                    items(outFlowList.size) { index ->
                                        TransactionListItem(
                                            items = outFlowList,
                                            tabFocusRequesters = tabFocusRequesters,
                                            selectedTabIndex = selectedTabIndex
                                        )(this, index)
                                    }
                                }
                            }
                        }
                    }

                }
                // Runs once each time the loaded Column enters composition, for instance after the
                // shimmer gives way; the 100 ms delay lets the tab row lay out and attach its
                // requesters first.
                LaunchedEffect(Unit) {
                    delay(100)
                    // requestFocus throws when the requester is not yet attached to a node, so any
                    // exception is caught and the focus request is dropped.
                    try {
                        tabFocusRequesters[0].requestFocus()
                    } catch (e: Exception) {
                    }
                }
                // Re-runs on every change of the selected index, and also once when the loaded
                // content first appears, so tab 0 is logged on entry as well as on each tab move.
                LaunchedEffect(selectedTabIndex.intValue) {
                    when (selectedTabIndex.intValue) {
                        0 -> {
                            // Only the third argument, an event key, and the eighth, the tab
                            // label, differ between the three calls; the other arguments are the
                            // same.
                            tracker.insertAnalyticsData(
                                "", "", "amy_cb_all", "", "", "", "", "All", "Crown Balance", "clk"
                            )
                        }

                        1 -> {
                            tracker.insertAnalyticsData(
                                "",
                                "",
                                "amy_cb_iflow",
                                "",
                                "",
                                "",
                                "",
                                "Inflow",
                                "Crown Balance",
                                "clk"
                            )
                        }

                        2 -> {
                            tracker.insertAnalyticsData(
                                "",
                                "",
                                "amy_cb_oflow",
                                "",
                                "",
                                "",
                                "",
                                "Outflow",
                                "Crown Balance",
                                "clk"
                            )
                        }
                    }

                }
            }
        }
    }
}

/**
 * The preview annotation also renders this placeholder in the IDE at a 960x540 landscape TV size.
 */
@Preview(
    device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape"
)
/**
 * Loading placeholder laid out roughly like the real screen: a card-sized block at the same 56dp
 * offsets, a bar where the tab row goes, then a block of placeholder rows from
 * TransactionsShimmer.
 */
@Composable
fun MyWalletShimmer() {
    Column(
        modifier = Modifier.width(848.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same 200 by 68 dp size and 56dp start and top padding as the real balance card, so the
        // layout does not jump when loading ends.
        Box(
            modifier =
                Modifier
                    .padding(start = 56.dp, top = 56.dp)
                    .height(68.dp)
                    .width(200.dp)
                    .shimmerEffect(shape = RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 72.dp, top = 72.dp)
                    .width(12.dp)
                    .height(12.dp)
                    .shimmerEffect(shape = RoundedCornerShape(12.dp))
            )
            Box(
                modifier = Modifier
                    .padding(start = 108.dp, top = 72.dp)
                    .width(88.dp)
                    .height(16.dp)
                    .shimmerEffect(shape = RoundedCornerShape(12.dp))
            )
            Box(
                modifier = Modifier
                    .padding(start = 108.dp, top = 92.dp)
                    .width(82.dp)
                    .height(16.dp)
                    .shimmerEffect(shape = RoundedCornerShape(12.dp))
            )

        }
        Spacer(modifier = Modifier.height(28.dp))
        // 272dp wide, near the real tab row's 304dp for three tabs.
        Box(
            modifier =
                Modifier
                    .padding(start = 56.dp)
                    .height(24.dp)
                    .width(256.dp + 16.dp)
                    .shimmerEffect(shape = RoundedCornerShape(12.dp)),
        )
        Spacer(modifier = Modifier.height(28.dp))
        TransactionsShimmer()
    }
}

/**
 * The lint suppression covers the mutableIntStateOf created without remember, which only affects
 * this preview.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(
    device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape"
)
/**
 * Preview of the tab row alone with the first tab selected and fresh, unattached focus requesters.
 */
private fun PreviewTabs() {
    Tabs(
        Modifier,
        mutableIntStateOf(
            0
        ),
        mutableListOf("All", "Inflow", "Outflow"),
        listOf(FocusRequester(), FocusRequester(), FocusRequester())
    )
}

/**
 * Pill-style tab row; selection follows focus rather than a click, and the caller's
 * MutableIntState is written directly from each tab's onFocus.
 */
@Composable
fun Tabs(
    modifier: Modifier,
    selectedTabIndex: MutableIntState,
    tabs: List<String>,
    focusRequesters: List<FocusRequester>
) {
    // Width grows with the tab count: three tabs give 3 × 92 + 28 = 304 dp.
    TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier
            .width((tabs.size * 92 + 28).dp)
            .height(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF2B2B2B)),
        indicator = { tabPositions, doesTabRowHaveFocus ->
            tabPositions.getOrNull(selectedTabIndex.intValue)?.let {
                // getOrNull above means an index outside the tab positions draws no indicator
                // instead of throwing.
                TabRowDefaults.PillIndicator(
                    currentTabPosition = it,
                    doesTabRowHaveFocus = doesTabRowHaveFocus,
                    activeColor = Color(0xFF14B866),
                    inactiveColor = Color(0xFF14B866).copy(alpha = 0.5f)
                )
            }
        },
        tabs = {
            tabs.forEachIndexed { index, title ->
                val modifier1 = Modifier
                    .defaultMinSize(minWidth = 90.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .padding(horizontal = 2.dp, vertical = 2.dp)
                    .focusRequester(focusRequesters[index])
                // focusRequesters[index] on the modifier above assumes focusRequesters has at
                // least as many entries as tabs, or it throws an IndexOutOfBoundsException.
                Tab(
                    selected = selectedTabIndex.intValue == index,
                    onFocus = { selectedTabIndex.intValue = index },
                    modifier = modifier1,
                    colors = TabDefaults.pillIndicatorTabColors(
                        focusedSelectedContentColor = Color(0xFF06371F),
                        focusedContentColor = Color(0xFF14B866),
                        contentColor = Color(0xFF5ACD94),
                        selectedContentColor = Color(0xFF06371F),
                        disabledInactiveContentColor = Color(0xFF2B2B2B),
                        disabledContentColor = Color(0xFF2B2B2B),
                        disabledSelectedContentColor = Color(0xFF2B2B2B)
                    ),
                ) {
                    with(TabTitleContent(title)) { TabTitleContent() }
                }

            }
        }
    )
}
