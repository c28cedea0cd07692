/*
 * Shows a horizontally paged home-screen carousel of DetailsModel entries, where each page renders
 * either a remotely loaded landscape image or a native ad view. Carousel80201 keeps the selected
 * item index in a MutableIntState that a snapshotFlow collector derives from the pager page, and
 * click handling reads that index rather than the clicked page's own item. Taps go to ad click
 * handling or to SwitchScreens for deeplink, slider or details navigation. A slider launch returns
 * through an activity-result launcher that records the recently played game and reports the game
 * as stopped. CarousalIndicator draws a dot row for a list size and an index state.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity.RESULT_OK
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.ShapeDefaults

import coil.compose.rememberAsyncImagePainter

import analytics.Tracker

import database2.MainFragmentDBSource

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper


/**
 * Places the indicator row at the bottom centre of a full-width box padded 40 dp from the top,
 * passing the list size and the index held in state, so the highlighted dot follows whatever
 * writes that state; graphicsLayer clips the box to the extra-small shape.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CarousalIndicator(
    list: List<DetailsModel>,
    state: MutableIntState,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp)
            .graphicsLayer {
                clip = true
                shape = ShapeDefaults.ExtraSmall
            }
    ) {
        CarouselIndicator.IndicatorRow(
            list.size,
            state.value,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}


/**
 * Renders the carousel for items; tid and trackerViewModel are passed to every navigation call,
 * and adsView supplies the ad that is loaded into a CardView and receives ad clicks.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun Carousel80201(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String, modifier: Modifier, tid: Int,
    trackerViewModel: TrackerViewModel,adsView:MutableState<JioAdView?>
) {
    Log.d("TAG", "Carousel10303: recomposed ? ")
    val context = LocalContext.current
    // Index of the selected item, which the collector below keeps within 0 until items.size; the
    // click handler indexes the list with it.
    val state = remember { mutableIntStateOf(0) }



    val requester = remember { FocusRequester() }

    // With more than one item the pager reports 30 pages, so page indices can exceed the list size
    // and are mapped back with modulo; a single item or an empty list gives one page.
    val pagerState =
        rememberPagerState(pageCount = { if (items.toList().size > 1) 30 else 1 })

    val coroutineScope = rememberCoroutineScope()

    val currentPage = pagerState.currentPage

    // Keyed on the current page and the item count, so the collector restarts when either changes.
    LaunchedEffect(currentPage, items.size) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            try {
                if (items.size > 0) {
                    // The size check avoids a modulo by zero. Example with 3 items: page 4 gives
                    // index 4 % 3 = 1.
                    state.value = page % items.size

                    // Scrolling to page 1 in that example moves the pager back into the first
                    // cycle of the list; any exception here is caught inside the collect lambda,
                    // so collection continues.
                    pagerState.scrollToPage(state.value)
                }
            }catch (ex:Exception){}

        }

    }
    // Rebuilt only when adsView.value changes: a new CardView is created, the ad, if present, is
    // loaded into it, and the view is held in state for the AndroidView factory below. With a null
    // ad the CardView stays empty.
    val cardview = remember(adsView.value) { val cardview = CardView(context)
        adsView.value?.apply {
            loadJIOAd(this, cardview)
        }
        mutableStateOf(cardview) }

    // Requests focus on first composition and again whenever the item count changes, once the
    // pager is shown.
    LaunchedEffect(key1 = Unit, items.size) {
        // The requester is attached to the pager only when the list is non-empty, so this check
        // avoids requesting focus while it has no target.
        if (items.size > 0) {
            requester.requestFocus()
        }


    }

    val h = 916.dp

    // 916 dp / 16 = 57.25 dp, times 9 = 515.25 dp, a 9:16 width for the 916 dp height.
    val w: Dp =
        (h / 16) * 9

    // Handed to slider clicks so a launched game reports back here; the callback acts only on
    // RESULT_OK.
    val gamePlayLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == RESULT_OK) {
                // For GamePlay
                val data = result.data
                var recentlyPlayedGameId = 0
                if (data != null) {
                    data.extras?.let {
                        // gameId defaults to 0 when the extras lack it; the game is saved as
                        // recently played only when the result carries extras.
                        recentlyPlayedGameId = it.getInt("gameId", 0)
                        RecentlyPlayedHelper.saveRecentlyPlayed(
                            recentlyPlayedGameId,
                            context,
                            MainFragmentDBSource(),
                        )
                    }
                }

                // Mark the last played game as closed
                val preferences = MyPreferenceManager.getInstance(context)
                preferences?.let {
                    val tracker = Tracker.create(context, null, null)
                    // The closed game is taken from the stored gameId preference, not from the id
                    // returned in the result; it is sent to the tracker as a string and broadcast
                    // with the "stopped" state.
                    tracker.markGameClose("" + preferences.getInt("gameId"))
                    Common.sendLaunchStateBroadcast(context, preferences.getInt("gameId"), "stopped")
                }
                }
            }


    Box(
        modifier = modifier
            .padding(top = 20.dp)
            .background(Transparent)
            .fillMaxWidth()
            .height(155.dp)

    ) {

            val list = items.toList()
            // For an empty list nothing is composed inside the 155 dp box.
            if (list.size > 0) {

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .background(Transparent)
                        .focusRequester(requester),
                    pageSpacing = 8.dp,
                    contentPadding = PaddingValues(start = 0.dp, end = 50.dp)

                    ) { page ->
                    val item = list[page % list.size]


                    // Recomputed only when item changes and holds the same element; the page
                    // content below reads it.
                    val itemNew = remember(item) { list[page % list.size] }

                    var isLoaded by remember { mutableStateOf(false) }
                    Card(
                        modifier = Modifier
                            .width(848.dp)
                            .height(155.dp)

                            .clickable {
                                // Acts on the item at the selected index, not on the page's own
                                // item; the two agree while the pager sits in the first cycle,
                                // which the collector above restores after each page change.
                                if (list[state.value].source == "jioads") {

                                    // Items whose source is "jioads" forward the click to the ad
                                    // view, if one is set.
                                    adsView?.value?.handleNativeAdClick()

                                } else {
                                    Log.d("TAG", "Carousel10303:clickable nonjioads")
                                    // Only "slider" elements branch on action_type: values
                                    // starting with "intent" go to deeplink navigation, others to
                                    // slider handling that can launch through gamePlayLauncher;
                                    // every other element type opens game details.
                                    if (elementtype == "slider") {
                                        if (list[state.value].action_type?.startsWith("intent") == true) {
                                            SwitchScreens.handleAllDeeplinkNavigation(
                                                context,
                                                list[state.value],
                                                elementtype,
                                                tid,
                                                trackerViewModel

                                            )
                                        } else {
                                            SwitchScreens.handleSliderClicks(
                                                list[state.value],
                                                context,
                                                gamePlayLauncher,
                                                tid,
                                                trackerViewModel

                                            )
                                        }
                                    } else {
                                        SwitchScreens.navigateToGameDetailsActivity(context, list[state.value], tid = tid, trackerViewModel = trackerViewModel)
                                    }
                                }


                            }
                            .focusable()
                            .background(Transparent),
                        backgroundColor = Transparent,
                        elevation = 0.dp

                    ) {
                        // The content is chosen by the page's own item, so an ad page shows the ad
                        // view while other pages show the image.
                        if (itemNew.source != "jioads") {
                            Box(
                                modifier = Modifier
                                    .width(848.dp)
                                    .height(155.dp)
                                    .align(Alignment.Center)
                                    .focusable()
                                    .focusable()

                            ) {

                                // Asks for the landscape slider image, with "category" when the
                                // item has a game and "slider" otherwise; FillBounds stretches it
                                // to 848 by 242 dp without keeping the aspect ratio, and the
                                // corners are rounded at 12 dp.
                                Image(
                                    painter = rememberAsyncImagePainter(
                                        itemNew.getSliderImage(
                                            IMAGE_FORMAT.LANDSCAPE,
                                            if (itemNew.game != null) "category" else "slider"
                                        )
                                    ),
                                    contentDescription = "null",
                                    modifier = Modifier
                                        .width(848.dp)
                                        .height(242.dp)
                                        .align(Alignment.Center)
                                        .clip(RoundedCornerShape(12.dp))
                                        .focusable(),

                                    contentScale = ContentScale.FillBounds,

                                    )
                            }
                        } else {
                            Box {
                                // The factory returns the single CardView held in cardview, so
                                // every ad page shows that same view; it is clipped to 12 dp
                                // corners at the 155 dp carousel height.
                                AndroidView(
                                    factory = {
                                        // Detach the ad container from any previous parent before reuse
                                        cardview.value.run {
                                            removeSelf(cardview.value)
                                        }
                                        cardview.value
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(155.dp)
                                         .clip(RoundedCornerShape(12.dp))
                                        .focusable()
                                )
                            }
                        }

                    }
                }

            }

        }
    }
