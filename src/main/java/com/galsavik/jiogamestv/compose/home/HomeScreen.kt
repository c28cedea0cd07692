/*
 * Builds the TV home page for one tid. HomeScreen gets a paged flow of HomeResponseModel rows from
 * the Hilt view model, records app-load timing in one case and sends a page-view event chosen by
 * tid. It then hands the flow to HomeTestPage. HomeTestPage shows a shimmer while the first load
 * runs, then draws a background carousel over a TvLazyColumn of rows. A column-level D-pad handler
 * and the rows share selectedRowIndex, shouldHideCarousel and a map of per-row FocusRequesters,
 * which together decide where focus moves between the top rows. The helper functions turn a
 * response row into a placeholder "more" card of three different model types.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.util.Log
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.rememberTvLazyListState

import analytics.Tracker

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import com.galsavik.jiogamestv.compose.analytics.DisposableEffectWithLifecycle
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper

import database2.MainFragmentDBSource

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Hosts the home page in a dark, full-height Box. The paging flow and the three focus requesters
 * are remembered, so recomposition reuses the same flow and focus targets instead of rebuilding
 * them. isNoNetScreenVisible, handleBackPress and navDrawerClose are passed straight to
 * HomeTestPage.
 */
@Composable
fun HomeScreen(
    tid: Int,
    isComingFromTemplateActivity:Boolean=false,
    handleBackPress: () -> Unit,
    navDrawerClose: Boolean = false,
    isFocusedToHorizontalPager: (Boolean) -> Unit = {},
    isNoNetScreenVisible: (Boolean) -> Unit = {}
) {
    Log.d("TAG", "HomeScreen:tid $tid")
    val focusRequesterNoInterNet =
        com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler.current.focusRequesterNoInterNet
    BackHandler(enabled = false) {
        handleBackPress()
    }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color(0xFF111111)),
        contentAlignment = Alignment.TopStart
    ) {
        val viewModel: ComposeHomeViewModel = hiltViewModel()
        val context = LocalContext.current
        val trackerViewModel: TrackerViewModel = hiltViewModel()
        // Keyed on Unit, so it runs once per entry into composition. It acts only when tid is 109
        // and the screen was not reached from the template activity. Even then it needs a non-null
        // preference manager: it marks the app as loaded at the current time and clears the
        // SPLASH_ACTIVITY flag.
        LaunchedEffect(Unit) {
            if (tid=="109".toInt() && !isComingFromTemplateActivity){
                val preferenceManger = MyPreferenceManager.getInstance(context)
                preferenceManger?.let {
                    trackerViewModel.getTracker().markAppLoaded(System.currentTimeMillis())
                    preferenceManger.putBoolean("SPLASH_ACTIVITY", false)
                }
            }
        }

        // This remember has no key, so fetchHomePaginatedData is called once while this call site
        // stays composed. Later recompositions keep collecting the same flow.
        val items = remember {  viewModel.fetchHomePaginatedData(tid)}
        val sliderFocusRequester = remember { FocusRequester() }
        val adSliderFocusRequester = remember { FocusRequester() }
        val focusRequesterFirstRow = remember { FocusRequester() }
        HomeTestPage(
            items,
            isComingFromTemplateActivity,
            tid = tid,
            sliderFocusRequester = sliderFocusRequester,
            focusRequesterFirstRow = focusRequesterFirstRow,
            adSliderFocusRequester = adSliderFocusRequester,
            isNoNetScreenVisible = isNoNetScreenVisible,
            handleBackPress = handleBackPress,
            navDrawerClose = navDrawerClose
        )
    }

    // Runs on every composition of HomeScreen, not just once. The tid chooses the page code passed
    // to analiticsPageView; for example, tid 197 reports "cg". Any tid outside the four listed
    // sends no page view from here.
    if (tid.equals("109".toInt())){
        analiticsPageView("gh", "", "", "n") {}

    }else if(tid.equals("197".toInt())){
        analiticsPageView("cg", "", "", "n") {}
    }
    else if(tid.equals("198".toInt())){
        analiticsPageView("ig", "", "", "n") {}
    }else if(tid.equals("166".toInt())){
        analiticsPageView("dg", "", "", "n") {}
    }

}

/**
 * Returns a RecentlyPlayed placeholder with id -1, flagged as a more card. Its ids, category and
 * name are copied from the row, and element_id is converted with toInt().
 */
private fun getMorCardJgs(homeResponseModel: HomeResponseModel): RecentlyPlayed {
    val recentlyPlayed = RecentlyPlayed(-1)
    recentlyPlayed.eref_id = homeResponseModel.eref_id
    recentlyPlayed.element_id = homeResponseModel.element_id.toInt()
    recentlyPlayed.isMoreCard = true
    recentlyPlayed.categoryId = homeResponseModel.category_id

    recentlyPlayed.name = homeResponseModel.element_name
    return recentlyPlayed;

}

/**
 * Returns a DetailsModel placeholder with id -1, flagged as a more card. Its category is built
 * from its own element_id and the row's element_name. The game name is blanked only when game is
 * non-null, because of the safe call.
 */
internal fun getMoreCard(homeResponseModel: HomeResponseModel): DetailsModel {
    val detailsModel = DetailsModel(-1)
    detailsModel.eref_id = homeResponseModel.eref_id
    detailsModel.element_id = homeResponseModel.element_id.toInt()
    detailsModel.isMoreCard = true
    detailsModel.game?.name = ""
    detailsModel.categories = CategoryModel(detailsModel.element_id, homeResponseModel.element_name)
    return detailsModel;

}


/**
 * Returns a Game placeholder flagged as a more card. jgsData is force-unwrapped, so a row without
 * jgsData throws a NullPointerException here. The category comes from jgsData.cat_id, not from the
 * row's category_id.
 */
internal fun getMoreCardJgs(homeResponseModel: HomeResponseModel): Game {
    val game = Game()
    game.eref_id = homeResponseModel.eref_id
    game.element_id = homeResponseModel.element_id.toInt()
    game.isMoreCard = true
    val jgsData = homeResponseModel.jgsData!!
    game.categoryId = jgsData.cat_id

    return game

}

/**
 * Collects the paging flow, manages load and error state, and renders the carousel and rows. Focus
 * movement between rows 0, 1 and 2 is steered by hand through rowFocusRequester, selectedRowIndex
 * and shouldHideCarousel. These are read by the column key handler and written by the row
 * modifiers and RowItem callbacks.
 */
@Composable
fun HomeTestPage(
    lazyDataFlow: Flow<PagingData<HomeResponseModel>>,
    isComingFromTemplateActivity: Boolean,
    tid: Int,
    sliderFocusRequester: FocusRequester,
    focusRequesterFirstRow: FocusRequester,
    adSliderFocusRequester: FocusRequester,
    isNoNetScreenVisible: (Boolean) -> Unit = {},
    handleBackPress: () -> Unit,
    navDrawerClose: Boolean
) {
    // Keyed on navDrawerClose, so the state resets to the new parameter value whenever it changes.
    // That relaunches the focus effect keyed on isFirstCall below.
    var isFirstCall by remember (navDrawerClose){
        mutableStateOf(navDrawerClose)
    }
    val items = lazyDataFlow.collectAsLazyPagingItems()
    val lazyColumnState = rememberTvLazyListState()
    // Cache of ad view and card pairs keyed by string, shared by every RowItem. It lives as long
    // as this composition and is cleared in onDestroy.
    val subAds = remember {
        mutableStateMapOf<String, Pair<JioAdView, CardView>>()
    }
    val coroutineScope = rememberCoroutineScope()
    var isDpadPress by remember { mutableStateOf(false) }

    // Debounce D-pad presses
    LaunchedEffect(isDpadPress) {
        if (isDpadPress) {
            delay(200L)
            isDpadPress = false
        }
    }

    // Timestamp of last D-pad event
    val lastKeyEventTimestamp = remember { mutableLongStateOf(System.currentTimeMillis()) }

    // Number of handled D-pad key events
    val keyEventBuffer = remember { mutableIntStateOf(0) }

    // Log the paging snapshot size and refresh state
    LaunchedEffect(items.itemSnapshotList.items) {
        // Keyed on the snapshot item list, so it logs again each time the loaded rows change,
        // together with the current refresh state.
        Log.d("HomePaginationTest", "Lazy Data Snapshot: ${items.itemSnapshotList.items.size}")
        Log.d("HomePaginationTest", "${items.loadState.refresh}")
    }
    // While true, PagerImageBackground is removed from composition. Moving down past the top rows,
    // or a row's horizontal pager taking focus, sets it true. Moving back up sets it false.
    val shouldHideCarousel = remember { mutableStateOf(false) }
    val homeFocusRequester =
        com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler.current.homeFocusRequester
    val context = LocalContext.current
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val imageSelected = remember { mutableStateOf<DetailsModel?>(null) }
    val selectedViewType = remember { mutableStateOf(0) }
    // On RESULT_OK it saves the returned "gameId" extra (0 when missing) as recently played. The
    // close event and the "stopped" broadcast use the "gameId" stored in preferences instead, so
    // the two ids come from different sources. Neither step runs when no preference manager
    // exists.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            data?.extras?.let { intent ->
                val gameId = intent.getInt("gameId", 0)
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    gameId,
                    context,
                    MainFragmentDBSource()
                )

            }
            val preferenceManger = MyPreferenceManager.getInstance(context)
            preferenceManger?.let {
                Tracker.create(context,null,null)
                    .markGameClose(preferenceManger.getInt("gameId").toString())
                Common.sendLaunchStateBroadcast(context,preferenceManger.getInt("gameId"),"stopped")
            }

        }

    }
    val isLoading = remember { mutableStateOf(true) }

    // The elvis chain keeps only the first error in the order prepend, append, refresh. If several
    // loads failed, only that one is inspected.
    val anyError = (items.loadState.prepend as? LoadState.Error)
        ?: (items.loadState.append as? LoadState.Error)
        ?: (items.loadState.refresh as? LoadState.Error)

    // Runs during composition, so isNoNetScreenVisible(true) is called again on every
    // recomposition while an IOException error state remains.
    anyError?.error?.let { error ->
        when (error) {
            is IOException -> {
                Log.d("TAG", "HomeTestPage: IOException IOException")
                isNoNetScreenVisible(true)
            }

            is HttpException -> {
                error.code()
            }
        }
    }


    // Only a refresh in the Loading state keeps isLoading true. Error and NotLoading both drop the
    // shimmer, so a failed first load shows the empty column while the no-network callback fires.
    LaunchedEffect(items.loadState.refresh) {
        isLoading.value = when (items.loadState.refresh) {
            is LoadState.Loading -> true
            is LoadState.Error -> {
                false
            }

            else -> false
        }
    }

    val adsView = remember { mutableStateOf<JioAdView?>(null) }
    val isFirstRowFocussed = remember { mutableStateOf(false) }
    val lazyColumnFocussed = remember { mutableStateOf(false) }


    // Keyed on adsView.value: whenever that value changes, a fresh CardView is created and the ad
    // view, if any, is loaded into it. A null ad view yields an empty card.
    val cardView = remember(adsView.value) {

        CardView(context).also { card ->
            adsView.value?.let {
                loadJIOAd(it, card)
            }
        }
    }

    val sliderFocusModifier = remember { Modifier.focusRequester(sliderFocusRequester) }
    val headerAdFocusModifier = remember { Modifier.focusRequester(adSliderFocusRequester) }
    // Maps a row index to its FocusRequester and is filled as rows compose through
    // rowFocusModifier. The key handler looks up indices 0, 1 and 2, and the safe calls make a
    // lookup of a row that has not composed yet do nothing.
    val rowFocusRequester = remember {
        mutableStateMapOf<Int, FocusRequester>()
    }
    // Holds the index of the row that most recently gained focus. The key handler branches on it,
    // so it must stay in step with the row modifiers.
    val selectedRowIndex = remember { mutableStateOf(0) }
    // Passed to RowItem, which is expected to set it. A left press reaching the column while it is
    // true calls handleBackPress.
    var isFocusedFirstIndex = remember {
        mutableStateOf(false)
    }
    // When isFirstCall is true, focus returns to the last selected row. requestFocus throws if the
    // requester is not yet attached to a node, and that exception is ignored.
    LaunchedEffect(isFirstCall) {
        if (isFirstCall){
            try {
                rowFocusRequester[selectedRowIndex.value]?.requestFocus()
            }catch (ex:Exception){}
        }
    }
    val firstRowModifier = remember {

        Modifier
            .padding(start = 0.dp)
            .focusRequester(focusRequesterFirstRow)
            .onFocusChanged {
                isFirstRowFocussed.value = it.isFocused || it.hasFocus
            }
    }

    // On destroy the shared ad cache is emptied, so no ad pairs outlive this screen's lifecycle.
    DisposableEffectWithLifecycle(
        onResume = {},
        onPause = {},
        onDestroy = {
            Log.d("TAG", "HomeTestPage: subAds.clear()")
            subAds.clear()

        }
    )

    // Check if a key event is a valid directional key (D-pad navigation)
    fun isDpad(keyCode: Int): Boolean {
        return keyCode == KEYCODE_DPAD_UP ||
                keyCode == KEYCODE_DPAD_DOWN ||
                keyCode == KEYCODE_DPAD_LEFT ||
                keyCode == KEYCODE_DPAD_RIGHT
    }

    fun Modifier.keyHandle() = composed {
        Modifier.onKeyEvent { keyEvent ->
            val now = System.currentTimeMillis()
            if (keyEvent.nativeKeyEvent.keyCode == KEYCODE_DPAD_DOWN
                && keyEvent.nativeKeyEvent.action == ACTION_DOWN
                && selectedRowIndex.value == 0
                && items.itemSnapshotList.items.size > 0
            ) {
                shouldHideCarousel.value = true
                coroutineScope.launch {
                    rowFocusRequester[1]?.requestFocus()
                    lazyColumnState.scrollToItem(1)
                }
                keyEventBuffer.intValue += 1
                lastKeyEventTimestamp.longValue = now
                true
            } else false
        }
    }

    // composed makes this run per row during composition. It creates the row's requester once and
    // stores it by index, then attaches it. When the row or any child has focus, it records the
    // position as selectedRowIndex.
    fun Modifier.rowFocusModifier(position: Int) = composed {
        if (rowFocusRequester[position] == null) {
            rowFocusRequester[position] = FocusRequester()
        }
        val focussedModifier = rowFocusRequester[position]?.let {
            Modifier
                .focusRequester(it)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        selectedRowIndex.value = position
                    }
                }
        } ?: Modifier

        focussedModifier

    }

    // While the first load runs, the shimmer replaces both the carousel and the list.
    if (isLoading.value) {
        HomeShimmer(Modifier.fillMaxSize())
    } else {
        // Keying on imageSelected recreates the background whenever the selected item changes,
        // discarding its internal state.
        key(imageSelected.value) {
            if (!shouldHideCarousel.value) {
                PagerImageBackground(
                    imageSelected.value,
                    adsView,
                    cardView,
                    selectedViewType.value,

                )
            }
        }
        // onKeyEvent travels upward from the focused node, so a row that consumes a key stops it
        // before it reaches this handler. Each branch returns true to consume the key. Branch
        // order matters: the row-0 down branch is tested before the row-1 checks.
        TvLazyColumn(
            modifier = Modifier
                .padding(start = 24.dp)
                .fillMaxSize()
                .focusRequester(homeFocusRequester)
                .onKeyEvent { keyEvent ->
                    val keyCode = keyEvent.nativeKeyEvent.keyCode
                    val keyAction = keyEvent.nativeKeyEvent.action
                    Log.d(
                        "HomePagination",
                        "onKeyEvent keycode: $keyCode" +
                                "\nkeyAction: $keyAction" +
                                "\nfirstVisibleItemIndex: ${lazyColumnState.firstVisibleItemIndex}"
                    )
                    // Down on row 0: the carousel stays only when item 0 has view_type 80201, and
                    // is hidden otherwise. Focus then moves to row 1 and the list scrolls by 50
                    // pixels rather than snapping to an item.
                    val now = System.currentTimeMillis()
                    // D-pad down while the first row is selected
                    if (keyCode == KEYCODE_DPAD_DOWN
                        && keyAction == ACTION_DOWN
                        && selectedRowIndex.value==0
                    ) {
                        // Keep the carousel only when the first row is a large single row
                        if (selectedRowIndex.value == 0 && items.itemSnapshotList.items.size > 0) {
                            val item = items[0]
                            if (item?.view_type == 80201) {
                                shouldHideCarousel.value = false
                            } else {
                                shouldHideCarousel.value = true
                            }
                        } else {
                            shouldHideCarousel.value = true
                        }

                        coroutineScope.launch {
                            rowFocusRequester[1]?.requestFocus()
                            lazyColumnState.scrollBy(50f)

                        }
                        keyEventBuffer.intValue += 1
                        lastKeyEventTimestamp.longValue = now
                        true
                    }
                    else if (keyCode == KEYCODE_DPAD_DOWN
                        && keyAction == ACTION_DOWN
                        && items.itemSnapshotList.items.size > 0
                        && items[0]?.view_type==80201 &&
                        selectedRowIndex.value==1
                    ) {
                        shouldHideCarousel.value=true
                        coroutineScope.launch {
                            rowFocusRequester[2]?.requestFocus()
                            lazyColumnState.scrollToItem(2,)
                        }
                        true
                    }
                    else if (keyCode == KEYCODE_DPAD_UP
                        && keyAction == ACTION_DOWN
                        && items.itemSnapshotList.items.size > 0
                        && items[0]?.view_type==80201
                        && (selectedRowIndex.value==2 || selectedRowIndex.value==1)
                    ) {
                        if((selectedRowIndex.value==2 || selectedRowIndex.value==1)
                            && items.itemSnapshotList.items.size > 0){
                            val item = items[0]
                            if (item?.view_type == 80201) {
                                shouldHideCarousel.value = false
                            }
                        }
                        shouldHideCarousel.value=false
                        coroutineScope.launch {
                            if (selectedRowIndex.value==2 ){
                                rowFocusRequester[1]?.requestFocus()
                                lazyColumnState.scrollToItem(1,)
                            }else{
                                rowFocusRequester[0]?.requestFocus()
                                lazyColumnState.scrollToItem(0,)
                            }
                        }

                        keyEventBuffer.intValue += 1
                        lastKeyEventTimestamp.longValue = now
                        true
                    }
                    else if (keyCode == KEYCODE_DPAD_UP
                        && keyAction == ACTION_DOWN&&
                        selectedRowIndex.value==1
                    ) {
                        if (selectedRowIndex.value==1){
                            shouldHideCarousel.value=false
                            coroutineScope.launch {
                                lazyColumnState.scrollToItem(0,)
                                rowFocusRequester[0]?.requestFocus()
                            }
                        }
                        true

                    }
                    else if (keyCode==KEYCODE_DPAD_LEFT && keyAction== ACTION_DOWN&&
                        isFocusedFirstIndex.value==true){
                        handleBackPress()
                        true
                    }
                    else{
                        // Every other key is consumed only while a scroll is running, so presses
                        // during a scroll are dropped rather than moving focus.
                        lazyColumnState.isScrollInProgress
                    }
                },
            state = lazyColumnState,
        ) {

            // itemCount includes rows not loaded yet. items[rowIndex] returns null for those, so
            // they render nothing until the page arrives.
            items(
                count = items.itemCount
            ) { rowIndex ->
                val homeResponseModel = items[rowIndex]
                homeResponseModel?.let { homeRespModel ->
                    if (items[0]?.element_type == ContentType.ELEMENT_TYPE_AD_NATIVE && rowIndex == 0) {
                        Box(
                            modifier = Modifier
                                .height(600.dp)
                                .fillMaxWidth()
                                .padding(end=72.dp)
                                .onFocusChanged {
                                    lazyColumnFocussed.value = false
                                }
                        ) {
                            NativeAdItem(tid, adsView)
                        }
                    } else {
                        // Each row gets its own rowFocusModifier, so focusing it updates
                        // selectedRowIndex. Its pager callback hides the carousel, and the boolean
                        // argument tells it whether row 0 is the selected row.
                        RowItem(
                            subAds,
                            trackerViewModel,
                            homeRespModel,
                            rowIndex,
                            isFocusedToHorizontalPager = {
                                shouldHideCarousel.value = true
                            },
                            selectedRowIndex,
                            modifier = Modifier.rowFocusModifier(rowIndex),
                            gamePlayLauncher,
                            isFocusedFirstIndex,
                            selectedRowIndex.value == 0,
                            selectedViewType,
                            imageSelected
                        )
                    }
                }
            }
        }
    }
}
