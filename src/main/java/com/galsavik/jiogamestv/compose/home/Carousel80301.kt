/*
 * Shows a horizontally paged banner carousel of DetailsModel items that wraps around, where each
 * page draws either a remote image or a prebuilt native ad view. Each settled page is folded back
 * to an item index, the pager jumps to that index, and the shared selectedIndex drives both the
 * dot indicator and the selectedItem callback. Clicks act on the selected item: ad items forward
 * the click to their JioAdView, and other items go through SwitchScreens. When a game launched
 * through the result launcher returns RESULT_OK, the code records it as recently played, logs its
 * close with Tracker and broadcasts a "stopped" state.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.ShapeDefaults
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import analytics.Tracker
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import coil.compose.rememberAsyncImagePainter
import database2.MainFragmentDBSource

/**
 * Wraps CarouselIndicator.IndicatorRow in a full-width box 40dp below the parent's top edge. It
 * passes the item count and the current selected index.
 */
@Composable
private fun CarousalIndicator(
    items: List<DetailsModel>,
    selectedIndex: MutableIntState,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth() // Ensure full width for alignment
            .padding(top = 40.dp)
            .graphicsLayer {
                // Clips the indicator box to the ExtraSmall shape set on the next line, so drawing
                // outside it is cut off.
                clip = true
                shape = ShapeDefaults.ExtraSmall
            }, contentAlignment = Alignment.TopStart
    ) {
        // Reading intValue during composition means this row recomposes whenever the scroll
        // collector writes a new selected index.
        CarouselIndicator.IndicatorRow(
            items.size,
            selectedIndex.intValue,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}


@Composable
fun Carousel80301(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String,
    eref_id: Int,
    modifier: Modifier,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    selectedItem: (DetailsModel, Int) -> Unit,
    adView: SnapshotStateMap<String, Pair<JioAdView, CardView>>? = null
) {
    Log.d("TAG", "Carousel10303: recomposed ? ")
    val context = LocalContext.current
    // Shared selection state. The scroll collector writes it, and the click handler and the
    // indicator read it, so all three agree on which item is current.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Attached to the pager. Each page's LaunchedEffect below calls requestFocus on it, so focus
    // moves to the pager when a page is composed.
    val focusRequester = remember { FocusRequester() }

    // Page count is 30, or the item count when that is larger, whenever there is more than one
    // item. Pages map back to items by index % list.size, so with 4 items pages 0..29 show items
    // 0,1,2,3,0,1,... A single item gets exactly one page.
    val pagerState = rememberPagerState(pageCount = {
        if (items.toList().size > 1) maxOf(30, items.size) else 1
    })
    val scope = rememberCoroutineScope()

    // Observe scroll position
    LaunchedEffect(pagerState.currentPage, items.size) {
        snapshotFlow { pagerState.currentPage }
            .collect { position ->
                try {
                    if (items.size > 0) {
                        // Folds the page back onto an item. For example, with 4 items, page 5
                        // gives index 1.
                        selectedIndex.intValue = position % items.size
                        // Jumps the pager back to the page with the same number as the item index,
                        // so after a swipe the current page equals selectedIndex.
                        pagerState.scrollToPage(selectedIndex.intValue)
                        try{
                            // Reports the selected item and its index to the caller. Any exception
                            // here or from scrolling is caught, so the collector keeps running.
                            selectedItem(items[selectedIndex.intValue],selectedIndex.intValue)
                        }catch (ex:Exception){}
                    }
                } catch (ex: Exception) {

                }
            }
    }
    LaunchedEffect(Unit, items.size) {

    }

    val bannerHeight = 916.dp / 16 * 9

    // Launcher for game activities started from slider clicks. Its result callback does work only
    // when the result code is RESULT_OK.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val extras = data?.extras
            // The recently-played entry needs both an intent and extras. A missing "gameId" extra
            // is saved as 0.
            if (data != null && extras != null) {
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    extras.getInt("gameId", 0),
                    context,
                    MainFragmentDBSource()
                )
            }
            // The close event and the broadcast take the game id from preferences, not from the
            // returned intent. Both steps are skipped when getInstance returns null.
            val prefManager = MyPreferenceManager.getInstance(context)
            if (prefManager != null) {

                Tracker.create(context, null, null).markGameClose(
                    prefManager.getInt("gameId").toString()
                )
                Common.sendLaunchStateBroadcast(
                    context,
                    prefManager.getInt("gameId"),
                    "stopped"
                )
            }
        }
    }
    // Plain snapshot copy of the state list, used for page content and click lookups during this
    // composition.
    val list = items.toList()
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(360.dp), contentAlignment = Alignment.TopStart
    ) {
        // With no items, no pager is drawn and only the indicator below is shown, with a count of
        // zero.
        if (list.size > 0) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .background(Color.Transparent)
                    .focusRequester(focusRequester),
                contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 50.dp, bottom = 0.dp),
                pageSpacing = 8.dp // Optional spacing between pages
            ) { index ->

                val model = remember(list[index % list.size]) { list[index % list.size] } // Wrap around using %
                val isFocused = remember { mutableStateOf(false) }
                Card(
                    modifier = Modifier
                        .width(960.dp)
                        .height(360.dp)
                        .padding(start = 0.dp, top = 15.dp, end = 8.dp, bottom = 0.dp)
                        .clickable {
                            // Acts on the item at selectedIndex rather than on this page's model.
                            // An item whose source is "jioads" is handled by its ad view.
                            if (list[selectedIndex.intValue].source == "jioads") {
                                // Looks up the ad pair by adspot_key combined with eref_id. If the
                                // map or the entry is missing, the click does nothing.
                                adView?.get(list[selectedIndex.intValue].adspot_key + eref_id)?.first
                                    ?.handleNativeAdClick()
                            } else {
                                Log.d("TAG", "Carousel10303:clickable nonjioads")

                                if (elementtype == "slider") {
                                    // A null action_type compares as not true here, so such items
                                    // go to handleSliderClicks with the game launcher.
                                    if (list[selectedIndex.intValue].action_type?.startsWith("intent") == true) {
                                        SwitchScreens.handleAllDeeplinkNavigation(
                                            context,
                                            list[selectedIndex.intValue],
                                            elementtype,
                                            tid,
                                            trackerViewModel
                                        )
                                    } else {
                                        SwitchScreens.handleSliderClicks(
                                            list[selectedIndex.intValue],
                                            context,
                                            gamePlayLauncher,
                                            tid,
                                            trackerViewModel
                                        )
                                    }
                                } else {
                                    // Any elementtype other than "slider" always opens game
                                    // details, whatever the item's action_type.
                                    SwitchScreens.navigateToGameDetailsActivity(context, list[selectedIndex.intValue], tid = tid, trackerViewModel = trackerViewModel)
                                }
                            }
                        }
                        .focusable()
                        .background(Color.Transparent),
                    backgroundColor = Color.Transparent,
                    elevation = 0.dp
                ) {
                    // Non-ad items load a landscape image. getSliderImage gets "category" when the
                    // model has a game and "slider" otherwise.
                    if (model.source != "jioads") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth() // Full width
                                .height(360.dp) // Fixed height
                                .align(Alignment.Center)
                                .focusable()
                                .focusable()
                        ) {
                            // Asynchronous image loading
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model.getSliderImage(
                                        IMAGE_FORMAT.LANDSCAPE,
                                        if (model.game != null) "category" else "slider"
                                    )
                                ),
                                contentDescription = "null",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(360.dp)
                                    .align(Alignment.Center) // Ensure it's centered inside the Box
                                    .clip(RoundedCornerShape(12.dp)) // Optional corner radius
                                    .focusable(),
                                contentScale = ContentScale.FillBounds

                            )
                        }
                    } else {
                        Box(modifier = Modifier) {
                            Log.d(
                                "TAG",
                                "Carousel80301: 251" + model.adspot_key + eref_id
                            )
                            // Takes the CardView from the same adspot_key and eref_id pair used
                            // for clicks. When no view is found, this page draws nothing.
                            val view = adView?.get(model.adspot_key + eref_id)?.second
                            view?.let {
                                // The factory hands the prebuilt CardView to AndroidView instead
                                // of creating a new view, after passing it to removeSelf.
                                AndroidView(
                                    factory = { ctx ->
                                        removeSelf(it)
                                        it
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(360.dp)
                                        .clip(shape = RoundedCornerShape(12.dp))
                                        .focusable()
                                )
                            }
                        }
                    }

                    // Runs once each time a page's content enters composition and requests focus
                    // for the pager.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }
            }
        }
        // Drawn in the outer box on top of the pager, aligned bottom-start, for every list size
        // including empty.
        CarousalIndicator(list, selectedIndex, Modifier.align(Alignment.BottomStart))

    }
}
