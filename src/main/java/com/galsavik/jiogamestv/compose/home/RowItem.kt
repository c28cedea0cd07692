/*
 * Each home row takes its shape from whichever part of a HomeResponseModel is filled. Details go
 * to HomePageRow, user recommendations and jgsnode games to RecommenedTvLazyRow. Each branch keeps
 * its items in a snapshot list remembered per response, so handlers and checkAds can change what
 * is shown without rebuilding it. The caller's MutableState flags (first-index focus, selected
 * view type, selected image) are handed to the focus and selection handlers, which write them.
 * NativeAdItem and PagerImageBackground embed loaded ad views through AndroidView, and the
 * background also draws the slider gradient.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.cardview.widget.CardView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.adutils.checkAds
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.HomeSliderGradient
import com.galsavik.jiogamestv.compose.common.HomeSliderGradient10304
import com.galsavik.jiogamestv.compose.navigation.TID
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

/** View types drawn as the large carousel at the top of a page. */
private val CAROUSEL_VIEW_TYPES = setOf(10301, 10302, 10303, 30301, 80101, 80201, 80301, 120304)

/**
 * One home row for a paged HomeResponseModel: a details row (cards or carousel, ads placed through
 * checkAds), a user-recommendations rail, or a rail of games fetched for a "jgsnode" element. The
 * row's callbacks are the HomeTestPage handlers of this package.
 */
@Composable
fun RowItem(
    subAds: SnapshotStateMap<String, Pair<JioAdView, CardView>>,
    trackerViewModel: TrackerViewModel,
    homeResponse: HomeResponseModel,
    index: Int,
    isFocusedToHorizontalPager: (Boolean) -> Unit,
    selectedRowIndex: MutableState<Int>,
    modifier: Modifier,
    gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isFocusedFirstIndex: MutableState<Boolean>,
    isFirstRowSelected: Boolean,
    selectedViewType: MutableState<Int>,
    imageSelected: MutableState<DetailsModel?>,
) {
    // The context is captured once and shared by checkAds, the banner loader and every click
    // handler built below.
    val context = LocalContext.current
    // The tid from the TID composition local goes to every click and card handler of the row.
    val tid = TID.current
    // The conditions are tried in order and the first one that is non-empty wins. A response with
    // both details and jgs games shows only the details row. One with none of the three draws
    // nothing.
    when {
        !homeResponse.details.isNullOrEmpty() -> {
            // Ad entries are left out of the shown list; checkAds places them as they load.
            val details = remember(homeResponse) {
                mutableStateListOf<DetailsModel>().apply {
                    // apply changes each DetailsModel in place, so the objects in
                    // homeResponse.details also get the response's eref_id.
                    val list = homeResponse.details!!.map { it.apply { eref_id = homeResponse.eref_id } }
                        .toMutableList()
                    // With see_all set, the more card goes on the end before filtering, so it
                    // closes the shown row.
                    if (homeResponse.see_all) list.add(getMoreCard(homeResponse))
                    addAll(list.filter { it.source != "jioads" })
                }
            }
            // Keyed on homeResponse, so it runs again only when a different response arrives. It
            // gets the unfiltered homeResponse.details, which still has the jioads entries that
            // the shown list dropped, together with the shown list it can fill.
            LaunchedEffect(homeResponse) {
                checkAds(
                    homeResponse.view_type, homeResponse.details, context, details, trackerViewModel,
                    subAds, BannerSubAdLoader(subAds, context)
                )
            }
            // A carousel type such as 10301 gets the selection handler, which is given
            // selectedViewType and imageSelected. Any other type, 10304 included, gets the handler
            // that only sets the first-index focus flag.
            val isCarousel = homeResponse.view_type in CAROUSEL_VIEW_TYPES
            HomePageRow(
                modifier = modifier,
                viewtype = homeResponse.view_type,
                label = homeResponse.element_name,
                description = homeResponse.description ?: "",
                mDetailsModels = details,
                onClick = HomeTestPageElementClickHandler(homeResponse, context, tid, gamePlayLauncher, trackerViewModel),
                elementtype = homeResponse.element_type,
                eref_id = homeResponse.eref_id,
                selectedItem = if (isCarousel) {
                    HomeTestPageItemSelectedHandler(isFocusedFirstIndex, selectedViewType, homeResponse, imageSelected)
                } else {
                    HomeTestPageFocusFirstItemHandler(isFocusedFirstIndex)
                },
                tid = tid,
                trackerViewModel = trackerViewModel,
                adView = subAds,
                onAdClick = HomeTestPageNoOpAction,
                itemPosition = index
            )
        }

        // The safe call makes a null userRecommendations count as empty, so the when moves on to
        // the next case.
        !homeResponse.userRecommendations?.userRecommendations.isNullOrEmpty() -> {
            // With Unit as its key, this effect runs once while the branch stays in the
            // composition, not once per response.
            LaunchedEffect(Unit, HomeTestPageRecommendationsEffect(context))
            val recommendations = remember(homeResponse) {
                // The !! holds because the branch condition has just found this list non-empty.
                homeResponse.userRecommendations!!.userRecommendations.toMutableStateList()
            }
            RecommenedTvLazyRow(
                modifier,
                isFirstRowSelected,
                homeResponse.element_name,
                "",
                recommendations,
                RecommendedGameClick(context, tid, trackerViewModel),
                FirstIndexFocusSetter(isFocusedFirstIndex),
                homeResponse.element_type
            ) { item, position -> RecommendCardContent(homeResponse, context, tid, trackerViewModel)(item, position) }
        }

        !homeResponse.jgsData?.games.isNullOrEmpty() -> {
            val games = remember(homeResponse) {
                // The list is typed Any so the more card from getMoreCardJgs can sit after the
                // game entries.
                homeResponse.jgsData!!.games!!.toMutableStateList<Any>().apply {
                    if (homeResponse.see_all) add(getMoreCardJgs(homeResponse))
                }
            }
            RecommenedTvLazyRow(
                modifier,
                isFirstRowSelected,
                homeResponse.element_name,
                "",
                games,
                GameItemClick(context, homeResponse, tid, trackerViewModel),
                HomeTestPageFocusFirstItemAnyHandler(isFocusedFirstIndex),
                homeResponse.element_type
            ) { item, position ->
                HomeTestPageGameCardContent(homeResponse, context, tid, trackerViewModel).invoke(item, position)
            }
        }
    }
}

/**
 * The native ad shown in place of the first row, once its view has loaded into adsView; a click
 * goes to the ad.
 */
@Composable
fun NativeAdItem(tid: Int, adsView: MutableState<JioAdView?>) {
    val context = LocalContext.current
    // Nothing is composed until an ad view is loaded. Setting adsView.value later recomposes and
    // shows it.
    val adView = adsView.value ?: return
    // One CardView is built and filled by loadJIOAd for each adView. A new adView builds a new
    // card.
    val card = remember(adView) { CardView(context).also { loadJIOAd(adView, it) } }
    AndroidView(
        factory = { card },
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = HomeTestPageNativeAdClickAction(adsView))
    )
}

/**
 * Full-size background behind the top carousel: the selected item's landscape art (or the loaded
 * ad card when the selected item is an ad) under the slider gradients.
 */
@Composable
fun PagerImageBackground(
    data: DetailsModel?,
    jioAdView: MutableState<JioAdView?>,
    adview: CardView,
    viewType: Int = 0,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // An ad item whose view has not loaded falls to the next case and shows the item's
        // landscape image instead.
        if (data?.source == "jioads" && jioAdView.value != null) {
            AndroidView(factory = { adview }, modifier = Modifier.fillMaxSize())
        } else if (data != null) {
            AsyncImage(
                model = getImageUrl(data, IMAGE_FORMAT.LANDSCAPE),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The gradient is drawn after the image so it lies on top. View type 10304 uses its own
        // gradient and every other type uses the default.
        if (viewType == 10304) HomeSliderGradient10304() else HomeSliderGradient()
    }
}
