/*
 * Renders a TV search page as a top slider row, a background image and a vertical list of content
 * rows, with remote-control focus moving between the slider and the list. The incoming data list
 * is split once, at first composition, into the slider entry and the remaining rows. A launched
 * effect fills the slider's item list with non-ad items and then calls checkAds, which creates
 * native ad views and inserts each ad item into that same list once it is prepared. A shared
 * clicked flag hides the slider and the background while focus is in the list, and a game launcher
 * records recently played games and sends close tracking when a game returns.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.foundation.lazy.list.TvLazyColumn
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.home.HomePageRow
import com.galsavik.jiogamestv.compose.home.PagerImageBackground
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import com.galsavik.jiogamestv.util.Common
import database2.MainFragmentDBSource
import android.view.KeyEvent as AndroidKeyEvent
import analytics.Tracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Focus starts on the slider after a short delay. DPAD down on the slider sets clicked and moves
 * focus to the list, and DPAD up at the very top of the list clears clicked and moves focus back
 * to the slider.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchHomePage(
    isComingFromTemplateActivity: Boolean,
    context: Context,
    data: SnapshotStateList<HomeResponseModel>,
    isFocusedToHorizontalPager: (Boolean) -> Unit,
    tid: Int,
) {
    // Both requesters come from a composition local, so the slider and the list share them with
    // the navigation code that provides them; the slider is bound to focusRequesterSearch and the
    // list to homeFocusRequester.
    val homeFocusRequester = localLeftFocusHandler.current.homeFocusRequester
    val focusRequesterSearch = localLeftFocusHandler.current.focusRequesterSearch
    val ctx = LocalContext.current
    val composeScope = rememberCoroutineScope()
    // This is the list's scroll state, despite its name; the key handler reads its first visible
    // index and offset to tell when the list is scrolled fully to the top.
    val firstVisibleIndex = rememberTvLazyListState()
    val playBackgroundImage = remember { mutableStateOf<DetailsModel?>(null) }
    val preference = remember {
        MyPreferenceManager.getInstance(ctx)
    }
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    Log.d(
        "SUBS_ID",
        "HomePage onCreate: " + preference.getString("subscriber-id")
    )
    // Only RESULT_OK is handled. The recently played entry uses gameId from the result extras,
    // defaulting to 0 when the key is absent, and is skipped when there are no extras.
    val activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val bundle = data?.extras
                    if (bundle != null) {
                        RecentlyPlayedHelper.saveRecentlyPlayed(
                            bundle.getInt("gameId", 0),
                            ctx,
                            MainFragmentDBSource()
                        )
                    }
                    // Close tracking and the stopped broadcast read gameId from preferences rather
                    // than from the result extras, so the two can refer to different games.
                    val preferenceManager = MyPreferenceManager.getInstance(ctx)
                    preferenceManager?.let {
                        Tracker.create(ctx, null, null).markGameClose(
                            it.getInt("gameId").toString()
                        )
                        Common.sendLaunchStateBroadcast(
                            ctx,
                            it.getInt("gameId"), "stopped"
                        )
                    }
                }
            })
    // Becomes true when DPAD down leaves the slider and back to false on DPAD up at the top of the
    // list; while true, both the slider row and the background are left out of composition.
    val clicked = remember {
        mutableStateOf(false)
    }
    // Only index 0 is checked, so a slider exists only when the first entry has one of the three
    // slider view types; for example, data[0].view_type == 10303 gives null here. Because remember
    // has no keys, later changes to data are not picked up.
    val pagerList =
        remember {
            mutableStateOf(
                data
                    .filterIndexed { index, homeResponseModel ->
                        index == 0 && (homeResponseModel.view_type == 10301 || homeResponseModel.view_type == 30301 || homeResponseModel.view_type == 10302)
                    }
                    .firstOrNull()
            )
        }
    val sliderBannerList = remember {
        mutableStateOf(
            data
                .filterIndexed { index, homeResponseModel ->
                    index == 0 && homeResponseModel.view_type == 10303
                }
                .firstOrNull()
        )
    }
    // Slider types are dropped from every position, including the entry taken for the slider,
    // while any other type at index 0 (such as 10303) stays in the list.
    val dataList = remember {
        mutableStateOf(
            data
                .filter { it.view_type != 10301 && it.view_type != 30301 && it.view_type != 10302 }
        )
    }
    // Item list shown by the slider row; it is filled with non-ad items first, and checkAds then
    // inserts the ad items at their configured positions.
    val dataListWithAds = remember {
        mutableStateListOf<DetailsModel>()
    }

    val jioAdView = remember {
        mutableStateOf<JioAdView?>(null)
    }
    // Holds every ad view reported as prepared, so that all of them, not only the one currently
    // shown, are destroyed when this composable leaves composition.
    val preparedAdViews = remember { mutableListOf<JioAdView>() }
    DisposableEffect(Unit) {
        onDispose {
            preparedAdViews.forEach { it.onDestroy() }
            preparedAdViews.clear()
        }
    }

    // Non-ad items are added before checkAds so that the ad positions index into the real list;
    // for example, details [A, ad(order = 2), B] gives [A, B], and when the ad is prepared it is
    // inserted at index 1, giving [A, ad, B].
    LaunchedEffect(Unit) {
        val sliderValues = pagerList.value
        sliderValues?.details?.filter {
            it.source != "jioads"
        }?.let { dataListWithAds.addAll(it) }
        checkAds(
            sliderValues?.view_type,
            sliderValues?.details,
            ctx,
            dataListWithAds,
        ) {
            it?.let { view -> preparedAdViews.add(view) }
            // When several ads are prepared, each callback overwrites this value, so the last one
            // prepared is the one shown and clicked.
            jioAdView.value = it
        }
    }
    val jioAdViewNative = jioAdView.value
    // The CardView is rebuilt whenever the ad view changes; loadJIOAd attaches the ad only if it
    // is already prepared, otherwise the card stays empty.
    val adView = remember(jioAdViewNative) {
        CardView(ctx).apply {
            jioAdViewNative?.let { jioads ->
                loadJIOAd(jioads, this@apply)
            }
        }
    }
    key(playBackgroundImage.value) {
        if (!clicked.value) {
            PagerImageBackground(
                data = (playBackgroundImage.value ?: null),
                jioAdView = jioAdView,
                adview = adView
            )
        }
    }

    Column(
        modifier = Modifier
    ) {
        val sliderValue = pagerList.value

        if (!clicked.value) {
            if (sliderValue != null) {
                key(pagerList) {
                    sliderValue.details?.let { list ->
                        HomePageRow(
                            modifier = if (isComingFromTemplateActivity)
                                Modifier
                                    .focusRequester(focusRequesterSearch).onKeyEvent{
                                        if (it.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DPAD_DOWN && it.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN) {
                                            clicked.value = true
                                            homeFocusRequester.requestFocus()
                                            true
                                        } else false
                                    }
                                    .padding(
                                        start = 24.dp
                                    )
                            else Modifier.focusRequester(focusRequesterSearch).onKeyEvent{
                                if (it.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DPAD_DOWN && it.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN) {
                                    clicked.value = true
                                    homeFocusRequester.requestFocus()
                                    true
                                } else false
                            }
                                    .padding(top = 0.dp),
                            viewtype = sliderValue.view_type,
                            label = sliderValue.element_name,
                            description = sliderValue.description ?: "",
                            mDetailsModels = dataListWithAds,
                            onClick = { detailsModel, screenName ->

                                SwitchScreens.handleElementClick(
                                    screenName,
                                    detailsModel,
                                    list.toMutableList(),
                                    ctx,
                                    tid,
                                    activityResultLauncher,
                                    trackerViewModel
                                )
                            },
                            elementtype = sliderValue.element_type,
                            eref_id = sliderValue.eref_id,
                            selectedItem = { _, position ->
                            }, tid,trackerViewModel = trackerViewModel,
                            onAdClick = {
                                jioAdView.value?.handleNativeAdClick()
                            }
                        )
                    }
                }
            }
        }

        key(dataList) {
            TvLazyColumn(
                modifier = Modifier
                    .bringIntoViewIfChildrenAreFocused()
                    .onKeyEvent {
                        // Going up from the top of the list shows the slider again and moves focus to it
                        if (firstVisibleIndex.firstVisibleItemIndex == 0 && firstVisibleIndex.firstVisibleItemScrollOffset == 0 && it.nativeKeyEvent.action == AndroidKeyEvent.ACTION_DOWN && it.nativeKeyEvent.keyCode == AndroidKeyEvent.KEYCODE_DPAD_UP) {
                            // The handler returns false even in this case, so the up key still
                            // propagates after the slider is re-shown.
                            clicked.value = false
                            composeScope.launch {
                                focusRequesterSearch.requestFocus()
                            }
                        }
                        false
                    }
                    .onFocusChanged {
                        // Any focus inside the list tells the caller that the horizontal pager no
                        // longer has focus.
                        if (it.hasFocus || it.isFocused) {
                            isFocusedToHorizontalPager.invoke(false)
                        }
                    }
                    .focusRequester(homeFocusRequester),
                state = firstVisibleIndex, contentPadding = PaddingValues(
                    start = 12.dp, bottom = 20.dp
                )
            ) {
                // Each entry produces at most one item, chosen by the first matching case in this
                // order: non-empty details, then user recommendations, then games; an entry
                // matching none of them is skipped.
                if (dataList.value.isNotEmpty()) {
                    dataList.value?.forEach { homeResponse ->
                        when {
                            !homeResponse.details.isNullOrEmpty() -> {
                                // The details are copied, so appending the more card does not
                                // change the response model.
                                val list = homeResponse.details?.toMutableStateList()
                                if (homeResponse.see_all) {
                                    // With see_all set, a trailing more card is added; a row of 5
                                    // games therefore shows 6 cards.
                                    val moreCard = getMoreCard(homeResponse)
                                    list?.add(moreCard)
                                }


                                item {
                                    // The non-null assertion relies on this branch having already
                                    // checked that details is not empty.
                                    with(HomeRowItem(isComingFromTemplateActivity, homeResponse, list!!, tid, trackerViewModel, jioAdView, ctx, activityResultLauncher)) { invoke() }
                                }
                            }
                            !homeResponse.userRecommendations?.userRecommendations.isNullOrEmpty() -> {
                                // The recommendations list itself serves as the item key, so an
                                // identical list in another entry would produce a duplicate key.
                                item(key = homeResponse.userRecommendations?.userRecommendations) {
                                    UserRecommendationsItem(isComingFromTemplateActivity, homeResponse, ctx, tid, trackerViewModel)(this)
                                }
                            }
                            !homeResponse.jgsData?.games.isNullOrEmpty() -> {
                                item(key = homeResponse.jgsData?.games) {
                                    SearchResultsItem(isComingFromTemplateActivity, homeResponse, ctx, tid, trackerViewModel)(this)
                                }
                            }
                        }
                    }
                }
            }
            // The 300ms delay gives the slider time to attach its requester; if requestFocus
            // throws, for example because no slider was composed, focus falls back to the list.
            LaunchedEffect(Unit) {
                delay(300)
                try {
                    focusRequesterSearch.requestFocus()
                } catch (e: Exception) {
                    homeFocusRequester.requestFocus()
                }
            }
        }
        Spacer(modifier = Modifier.height(30.dp))
    }

}

/**
 * For every item whose source is "jioads", creates a custom native ad view for its adspot_key,
 * sets a layout and an image size based on view_type, and starts caching. The function does not
 * suspend; results arrive later through the listener, and a null context means no ad views are
 * created.
 */
suspend fun checkAds(
    view_type: Int?,
    listItems: List<DetailsModel>?,
    context: Context?,
    bannerList: MutableList<DetailsModel>?,
    adsLoadSucess: (JioAdView?) -> Unit,
) {
    listItems?.forEach { detailsModel ->
        Log.d("TAG", "checkAds: ${detailsModel.adspot_key}")
        Log.d("TAG", "checkAds: $detailsModel")
        Log.d("TAG", "checkAds: view_type$view_type")
        if (detailsModel.source == "jioads") {
            var jioAdViewNative: JioAdView? = null
            jioAdViewNative = context?.let {
                JioAdView(it, detailsModel.adspot_key, JioAdView.AD_TYPE.CUSTOM_NATIVE)
            }
            jioAdViewNative?.enableMediaCaching(JioAds.MediaType.ALL)

            jioAdViewNative?.setAdListener(object : JioAdListener() {
                override fun onAdClosed(p0: JioAdView?, p1: Boolean, p2: Boolean) {
                    Log.d("TAG", "onAdClosed: ")
                }

                // A failed ad is destroyed and is never inserted into the list, and the success
                // callback is not called for it.
                override fun onAdFailedToLoad(p0: JioAdView?, e: JioAdError?) {
                    Log.d("TAG", "onAdFailedToLoad: $detailsModel")
                    jioAdViewNative?.onDestroy()
                    jioAdViewNative = null

                }

                override fun onAdMediaEnd(p0: JioAdView?) {
                    Log.d("TAG", "onAdPrepared: ")
                }

                override fun onAdPrepared(p0: JioAdView?) {
                    Log.d("TAG", "onAdPrepared: ${detailsModel.order - 1} ")
                    // Insert the ad at its configured position, or append it when the list is shorter
                    if (detailsModel.order - 1 < (bannerList?.size ?: 0)) {
                        bannerList?.add(detailsModel.order - 1, detailsModel)
                    } else {
                        bannerList?.add(detailsModel)
                    }
                    // p0 is the prepared view, and the caller keeps it for display and disposal.
                    adsLoadSucess(p0)
                }

                override fun onAdRender(p0: JioAdView?) {
                    Log.d("TAG", "onAdRender: ")
                }
            })

            jioAdViewNative?.setCustomNativeAdContainer(R.layout.custom_banner_view)
            Log.d("TAG", "checkAds: $view_type")
            // Types 10301 and 30301 share the full-screen size; any view_type not listed here
            // leaves the image size unset.
            if (view_type == 10301 || view_type == 30301) {
                jioAdViewNative?.setCustomImageSize(1920, 1080)
            } else if (view_type == 10303) {
                jioAdViewNative?.setCustomImageSize(1720, 476)
            } else if (view_type == 10302) {
                jioAdViewNative?.setCustomImageSize(1200, 627)

            }
            jioAdViewNative?.cacheAd()
        }
        Log.d("TAG", "checkAds: ${bannerList?.size}")
    }
}

/**
 * Builds the see-all card that ends a row: id -1 with isMoreCard set, carrying the row's ids and a
 * category built from its element id and name. Its game name is cleared only if the model already
 * has a game.
 */
private fun getMoreCard(homeResponse: HomeResponseModel): DetailsModel = DetailsModel(-1).apply {
    this.eref_id = homeResponse.eref_id
    this.element_id = homeResponse.element_id.toInt()
    this.isMoreCard = true
    this.game?.name = ""
    this.categories =
        CategoryModel(this.element_id, homeResponse.element_name)
}

/**
 * Attaches and shows the ad only when the view reports PREPARED, adding its view to the card
 * before calling loadAd; in any other state the card is left unchanged.
 */
fun loadJIOAd(jioadview:JioAdView,cardView:CardView) {
    if(jioadview.adState==JioAdView.AdState.PREPARED){
        cardView.addView(jioadview.adView)
        cardView.visibility= View.VISIBLE
        jioadview.loadAd()
    }else{
        Log.d("TAG", "loadJIOAd: ad is not prepare ")
    }
}
