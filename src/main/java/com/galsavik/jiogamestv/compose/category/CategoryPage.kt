/*
 * Shows one category of games as a paged list of RecentlyPlayed items on a TV screen, in two
 * variants: a coming-soon calendar column with remind and my-list buttons on each card, and a
 * plain vertical grid. Each variant works out a loading flag from the paging refresh state on
 * every recomposition, then shows a shimmer, an empty-state screen, a no-internet screen or the
 * content, in that order of checks. The header title starts as catName and, when that is empty,
 * takes the first category name of a composed card. In the calendar variant a button callback
 * stores its card index and raises an isRefreshing flag, and a LaunchedEffect keyed on that flag
 * reloads the paging source. Clicking a card opens game details through SwitchScreens.
 */
package com.galsavik.jiogamestv.compose.category

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.comingSoon.CalenderColumnView
import com.galsavik.jiogamestv.compose.comingSoon.Buttons.MyListCsButton
import com.galsavik.jiogamestv.compose.comingSoon.Buttons.RemindCalButton
import com.galsavik.jiogamestv.compose.comingSoon.Cards.CalendarCard
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.home.CategoryListCSShimmer
import com.galsavik.jiogamestv.compose.home.CategoryListShimmer
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.NetworkUtils

/**
 * Calendar-style category page. Each card gets its own focus requester, a click action that opens
 * game details, and remind and my-list buttons whose update callbacks trigger a full paging
 * refresh while remembering which card asked for it.
 */
@Composable
fun CategoryCSPage(
    itemSnapshotList: LazyPagingItems<RecentlyPlayed>, catName: String
){

    // Obtained from Hilt and used only as an argument to navigateToGameDetailsActivity when a card
    // is clicked.
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val context = LocalContext.current
    // remember has no key, so if the caller later passes a different catName to the same
    // composition the title keeps its earlier value.
    var title = remember{
        mutableStateOf(catName)
    }
    // The initial true only matters until the branch below, which overwrites it on every
    // recomposition from the current refresh state.
    val isLoading = remember { mutableStateOf(true) }
    // Holds the index of the card whose button last asked for a refresh; it stays 0 until a button
    // callback sets it.
    val selectedIndex = remember { mutableStateOf(0) }
    // Filled lazily as cards compose: the first item seen at an index is stored, and later items
    // at the same index do not replace it.
    val updatedMapData = remember { mutableStateMapOf<Int, RecentlyPlayed>() }
    val tvLazyState = rememberTvLazyListState()
    // This runs during composition, so the flag follows the paging refresh state each time the
    // page recomposes; an Error counts as not loading, which leads to the empty-state or content
    // branches below.
    if (itemSnapshotList.loadState.refresh is LoadState.Error){
        Log.d("TAG", "CategoryPage: ")
        isLoading.value = false
    }else if (itemSnapshotList.loadState.refresh is LoadState.Loading){
        // Shows the shimmer during a refresh only when selectedIndex is 0. Example: pressing
        // remind on card 3 sets selectedIndex to 3 and starts a refresh, and the list stays on
        // screen instead of being swapped for the shimmer; a refresh started from card 0 still
        // shows the shimmer.
        isLoading.value = selectedIndex.value == 0
    }else{
        isLoading.value = false
    }
    // One-shot trigger for a reload, raised by the button callbacks further down.
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    // The effect restarts whenever isRefreshing changes. It resets the flag before calling
    // refresh, so the next press sets false to true again and restarts the effect; if the flag
    // stayed true, a second press would not change the key and no reload would run. The reset
    // itself restarts the effect with false, which does nothing.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing){
            isRefreshing = false
            itemSnapshotList.refresh()

        }

    }

    // Keyed on Unit, so it runs once when the page enters composition and scrolls to whatever
    // selectedIndex holds at that moment.
    LaunchedEffect(Unit) {
        tvLazyState.scrollToItem(selectedIndex.value)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent), contentAlignment = Alignment.TopStart) {
        // Branch order matters: while loading nothing else is shown, and the empty check only runs
        // once loading has finished.
        if (isLoading.value){
            CategoryListCSShimmer()
        }else {
            // itemSnapshotList.items holds only loaded items, so an empty list here means the
            // finished refresh produced nothing, including after an Error.
            if (itemSnapshotList.itemSnapshotList.items.isEmpty()) {
                // toShowButton is false here, while NoInternet passes true with the same finish
                // action.
                ErrorShimmer(
                    "No Content Available!",
                    "All available content will be displayed here",
                    painter = painterResource(R.drawable.error_category_list),
                    toShowButton = false,
                    buttontext = "Go Home",
                    onButtonClick = {
                        context.getActivity()?.finish()
                    })
            } else {

                //Internet Check
                if (!NetworkUtils.isInternetConnected()) {
                    NoInternet(context)
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFF111111)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header text is right-aligned and marked non-focusable, so D-pad focus
                        // moves between the cards and not the title.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 28.dp,
                                    end = 44.dp
                                )
                                .focusable(false),
                            text = title.value,
                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Right,
                                lineHeight = 16.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        if (itemSnapshotList.itemSnapshotList.items[0].comingSoon == true){

                        }

                        // Remembered inside the Column, so every card's button receives the same
                        // state object; both are discarded whenever the Column leaves composition,
                        // for example while the shimmer is shown.
                        val selectedGameIdFav = remember { mutableStateOf<Int?>(null) }
                        val selectedGameIdRem = remember { mutableStateOf<Int?>(null) }
                        Log.d("CategoryData","items data : "+itemSnapshotList.itemSnapshotList.items)
                        // CalenderColumnView receives the paged items and the list state and calls
                        // this lambda for each item with its index; the item is cast to
                        // RecentlyPlayed at each use below.
                        CalenderColumnView(itemSnapshotList, tvLazyState) { it, index ->
                            if (!updatedMapData.containsKey(index)) {
                                updatedMapData[index] = it as RecentlyPlayed
                            }

                            // Remembered per item slot, so the LaunchedEffect at the end of this
                            // lambda targets this card.
                            val focusRequester = remember {
                                FocusRequester()
                            }
                            // Fallback title used only when catName was empty: a card with
                            // non-null categories sets the title to its first category's name.
                            // Example: categories [Racing, Sports] gives "Racing". An empty
                            // category list sets "", so the next composed card tries again.
                            if (title.value.isEmpty()){
                                if ((it as RecentlyPlayed).categories != null) {
                                    title.value = it.categories!!.firstOrNull()?.name ?: ""
                                }
                            }
                            CalendarCard(
                                focusRequester,
                                it as RecentlyPlayed,
                                {
                                    // A gamePlatform of "CLOUD" in any letter case gives "ccd"; a
                                    // null or any other platform gives "gcd". The value is passed
                                    // as pid, with tid fixed at 0.
                                    val type =
                                        if (it.gamePlatform?.equals(
                                                "CLOUD",
                                                ignoreCase = true
                                            ) == true
                                        ) "ccd" else "gcd"
                                    // Navigation happens only when the item has a non-null id; the
                                    // whole item is passed, not the id.
                                    it.id?.let { _ ->
                                        SwitchScreens.navigateToGameDetailsActivity(
                                            context,
                                            it,
                                            pid = type,
                                            tid = 0,
                                            trackerViewModel = trackerViewModel
                                        )
                                    }

                                },
                                {

                                    // Remind button sharing selectedGameIdRem with every other
                                    // card. Its updatedata callback stores this card's index and
                                    // raises isRefreshing, so the effect above reloads the data
                                    // while the non-zero index keeps the list visible.
                                    RemindCalButton(
                                        it as RecentlyPlayed, selectedGameIdRem,
                                        updatedata = {
                                            Log.d("TAG", "CategoryPage: ")
                                            selectedIndex.value = index
                                            isRefreshing = true
                                        }, onClick = {
                                        })
                                },
                                {
                                    // My-list button sharing selectedGameIdFav; its trailing
                                    // callback does the same index-and-refresh steps as the remind
                                    // button.
                                    MyListCsButton(
                                        recentlyPlayed = it as RecentlyPlayed,
                                        onClick = {

                                        },
                                        myListFocus = {
                                        },
                                        selectedGameIdFav
                                    ){
                                        Log.d("TAG", "CategoryPage: ")
                                        selectedIndex.value = index
                                        isRefreshing = true

                                    }
                                }

                            )

                            // Keyed on Unit, so this runs once per card slot as it enters
                            // composition. Only the card at index 0 asks for focus, and only while
                            // tvLazyState reports index 0 as the first visible item.
                            LaunchedEffect(Unit) {
                                /**
                                 * Making sure the first item is focused initially.
                                 */
                                if (index == 0 && tvLazyState.firstVisibleItemIndex == 0) {
                                    focusRequester.requestFocus()
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
        }

    }

}

/**
 * Grid-style category page. It uses the same loading, empty, no-internet and content branches as
 * the calendar page, but its cards have only a click action that opens game details, and any
 * refresh shows the shimmer.
 */
@Composable
fun CategoryPage(itemSnapshotList: LazyPagingItems<RecentlyPlayed>, catName: String) {

    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val context = LocalContext.current
    var title = remember{
        mutableStateOf(catName)
    }
    val isLoading = remember { mutableStateOf(true) }
    // Passed to the grid and read by each card's focus effect to check whether the grid is
    // scrolled to the top.
    val gridState = rememberTvLazyGridState()
    val map = remember { mutableStateMapOf<Int, RecentlyPlayed>() }
    val tvLazyState = rememberTvLazyListState()
    if (itemSnapshotList.loadState.refresh is LoadState.Error) {
        Log.d("TAG", "CategoryPage: ")
        isLoading.value = false
    } else if (itemSnapshotList.loadState.refresh is LoadState.Loading) {
        // Unlike the calendar page, this ignores selectedIndex, so every refresh replaces the grid
        // with the shimmer.
        isLoading.value = true
    } else {
        isLoading.value = false
    }
    // Starts at 0 and isRefreshing starts false; within this function no card action changes
    // either one.
    val selectedIndex = remember { mutableStateOf(0) }
    var isRefreshing by remember {
        mutableStateOf(false)
    }
    LaunchedEffect(isRefreshing) {
        if (isRefreshing){
            isRefreshing = false
            itemSnapshotList.refresh()
        }

    }
    LaunchedEffect(Unit) {
        tvLazyState.scrollToItem(selectedIndex.value)
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent), contentAlignment = Alignment.TopStart) {
        if (isLoading.value){
            CategoryListShimmer()
        }else {
            if (itemSnapshotList.itemSnapshotList.items.isEmpty()) {
                ErrorShimmer(
                    "No Content Available!",
                    "All available content will be displayed here",
                    painter = painterResource(R.drawable.error_category_list),
                    toShowButton = false,
                    buttontext = "Go Home",
                    onButtonClick = {
                        context.getActivity()?.finish()
                    })
            } else {

                //Internet Check
                if (!NetworkUtils.isInternetConnected()) {
                    NoInternet(context)
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFF111111)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 28.dp,
                                    end = 44.dp
                                )
                                .focusable(false),
                            text = title.value,
                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Right,
                                lineHeight = 16.sp
                            )
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                        // Declared with by delegation and remembered inside the Column, so both
                        // reset whenever the Column leaves composition.
                        var selectedGameIdFav by remember { mutableStateOf<Int?>(null) }
                        var selectedGameIdRem by remember { mutableStateOf<Int?>(null) }
                        Log.d(
                            "CategoryData",
                            "items data : " + itemSnapshotList.itemSnapshotList.items
                        )
                        // VericalGridView receives the paged items and gridState and calls this
                        // lambda for each item with its index.
                        VericalGridView(itemSnapshotList, gridState) { it, index ->
                            val focusRequester = remember {
                                FocusRequester()
                            }
                            // Same title fallback as the calendar page: it only runs while the
                            // title is empty and uses the first category name of a card.
                            if (title.value.isEmpty()){
                                if ((it as RecentlyPlayed).categories != null) {
                                    title.value = it.categories!!.firstOrNull()?.name ?: ""
                                }
                            }
                            // GridViewImage takes the card's focus requester, the item and the
                            // click action, which picks "ccd" or "gcd" from gamePlatform exactly
                            // as the calendar page does.
                            GridViewImage(
                                focusRequester,
                                it as RecentlyPlayed,
                                {
                                    val type =
                                        if (it.gamePlatform?.equals(
                                                "CLOUD",
                                                ignoreCase = true
                                            ) == true
                                        ) "ccd" else "gcd"
                                    it.id?.let { _ ->
                                        SwitchScreens.navigateToGameDetailsActivity(
                                            context,
                                            it,
                                            pid = type,
                                            tid = 0,
                                            trackerViewModel = trackerViewModel
                                        )
                                    }

                                }
                            )

                            // Runs once per grid cell as it enters composition; only cell 0
                            // requests focus, and only while the grid's first visible item is 0.
                            LaunchedEffect(Unit) {
                                /**
                                 * Making sure the first item is focused initially.
                                 */
                                if (index == 0 && gridState.firstVisibleItemIndex == 0) {
                                    focusRequester.requestFocus()
                                }
                            }
                        }


                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
        }
    }
}


/**
 * Shared no-internet screen. Its visible button finishes the activity found through getActivity,
 * and if no activity is found the click does nothing.
 */
@Composable
private fun NoInternet(context: Context) {
    ErrorShimmer(
        "No Internet Connection",
        "Check your internet connection and try again.",
        painter = painterResource(R.drawable.no_internet),
        toShowButton = true,
        buttontext = "Go Home",
        onButtonClick = {
            context.getActivity()?.finish()
        })
}
