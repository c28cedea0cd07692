/*
 * Shows a horizontally paged carousel of DetailsModel cards with an indicator row, where each card
 * shows either an ad view taken from the adView map or a landscape image. Carousel80101 owns the
 * pager and a selected index. Page changes are folded back into the real item range and reported
 * through selectedItem, and the indicator and the click handler both read that index. Clicks send
 * ad items to their JioAdView and other items to SwitchScreens, whose slider path gets an
 * activity-result launcher that, on RESULT_OK, saves the game as recently played and reports it
 * stopped. PageContent and CarousalIndicator draw inside the carousel's Box.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.ShapeDefaults
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import analytics.Tracker
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

/**
 * Renders the carousel over items, using more virtual pages than items so swiping past the last
 * item wraps to the first. It calls selectedItem with the item and its index whenever the current
 * page changes. With an empty list only the indicator is composed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel80101(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String,
    modifier: Modifier,
    eref_id: Int,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    selectedItem: (DetailsModel, Int) -> Unit,
    adView: SnapshotStateMap<String, Pair<JioAdView, CardView>>? = null
) {
    Log.d("TAG", "Carousel10303: recomposed ? ")
    var context = LocalContext.current

    // Index into the items of the card treated as selected. Only the page collector below writes
    // it, while the click handler and the indicator read it, so a click acts on this index rather
    // than on the page that drew the card.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    // The 50dp end padding leaves room where the edge of the following page shows.
    val pagerContentPadding = PaddingValues(
        start = 0.dp,
        end = 50.dp
    )

    // For example, 3 items give 30 pages and 40 items give 41.
    val pagerState = rememberPagerState {
        // Two or more items give at least 30 virtual pages, and always one more than the item
        // count, so the pager can keep swiping past the last item. A single item gets one page,
        // so it does not scroll.
        if (items.toList().size > 1) maxOf(30, items.size + 1) else 1
    }
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever the current page or the item count changes. The modulo below relies on the
    // non-zero check that guards it.
    LaunchedEffect(pagerState.currentPage, items.size) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (items.size > 0) {
                // Maps a virtual page back into the item range: with 3 items, page 3 gives 0 and
                // page 4 gives 1.
                val adjustedPage = page % items.size
                selectedIndex.value = adjustedPage
                try {
                    // Jumping back to the real index keeps the pager near the start, which is what
                    // makes a swipe past the last item land on the first. Any exception from the
                    // scroll or the callback is swallowed, and a failed scroll also skips
                    // selectedItem for that page.
                    pagerState.scrollToPage(selectedIndex.value)
                    selectedItem(items[selectedIndex.value], selectedIndex.value)
                } catch (_: Exception) {
                    // no-op: ignore pager scroll errors
                }
            }
        }
    }

    // Gives the pager focus once the list has items so key input reaches it. An empty list
    // requests nothing.
    LaunchedEffect(Unit, items.size) {
        if (items.size > 0) focusRequester.requestFocus()
    }

    // 16:9 height for a 916dp wide slider
    val sliderHeight = 916.dp / 16 * 9

    // Launcher handed to SwitchScreens.handleSliderClicks. Its result callback acts only on
    // RESULT_OK.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The returned extras supply gameId, which defaults to 0 when absent. If there are no
            // extras, nothing is saved to recently played.
            result.data?.extras?.let { extras ->
                val gameId = extras.getInt("gameId", 0)
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    gameId,
                    context,
                    MainFragmentDBSource()
                )
            }
            // The close event and the stopped broadcast use the gameId stored in preferences, not
            // the one from the returned extras. Both are skipped when getInstance returns null.
            val preferenceManager = MyPreferenceManager.getInstance(context)
            if (preferenceManager != null) {
                Tracker.create(context, null, null)
                    .markGameClose("" + preferenceManager.getInt("gameId"))
                Common.sendLaunchStateBroadcast(
                    context,
                    preferenceManager.getInt("gameId"),
                    "stopped"
                )

            }
        }
    }

    // Card size for each page. PageContent declares the same values for its ad view and its image
    // request.
    val cardWidth = 848.dp
    val cardHeight = 242.dp

    // Outer card corner radius. The content inside each card clips to 12dp instead.
    val corneRadius = 16.dp

    // The pager pages and the click handler both index into this list, which is taken from items
    // at this composition.
    val list = items.toList()
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(300.dp)
    ) {
        // With no items the pager is not shown, but the indicator below still composes with a
        // count of zero.
        if (list.size > 0) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .background(Color.Transparent)
                    .focusRequester(focusRequester), // Add focus requester
                contentPadding = pagerContentPadding,
                pageSpacing = 8.dp
            ) { page ->
                val item = remember(list[page % list.size]) {
                    list[page % list.size] // Handle potential index out of bounds
                }
                Log.d("TAG", "Carousel80101: $item")
                var isFocused by remember { mutableStateOf(false) }
                val cardBackgroundColor = Color(0xFF2B2B2B)
                // Each card handles its own click, but the click reads list[selectedIndex.value],
                // so it targets the selected item.
                Card(
                    modifier = Modifier
                        .width(cardWidth)
                        .height(cardHeight)
                        .padding(top = 15.dp, end = 8.dp)
                        .clip(RoundedCornerShape(corneRadius))
                        .clickable {
                            // Ad items forward the click to the JioAdView stored under adspot_key
                            // followed by eref_id. A missing entry makes the click do nothing.
                            if (list[selectedIndex.value].source == "jioads") {
                                val adViewPair = adView?.get(list[selectedIndex.value].adspot_key + eref_id)
                                adViewPair?.first?.handleNativeAdClick()
                            } else {
                                Log.d("TAG", "Carousel10303:clickable nonjioads")
                                // For slider elements, an action_type containing intent goes
                                // through deeplink navigation. A null or other action_type goes to
                                // the slider handler with gamePlayLauncher. Every other
                                // elementtype opens the game details screen.
                                if (elementtype == "slider") {
                                    if (list[selectedIndex.value].action_type?.contains("intent") == true) {
                                        SwitchScreens.handleAllDeeplinkNavigation(
                                            context,
                                            list[selectedIndex.value],
                                            elementtype,
                                            tid,
                                            trackerViewModel
                                        )
                                    } else
                                        SwitchScreens.handleSliderClicks(
                                            list[selectedIndex.value],
                                            context,
                                            gamePlayLauncher,
                                            tid,
                                            trackerViewModel
                                        )

                                } else SwitchScreens.navigateToGameDetailsActivity(
                                    context,
                                    list[selectedIndex.value],
                                    tid = tid,
                                    trackerViewModel = trackerViewModel
                                )
                            }

                        }
                        .focusable()
                        .background(Color.Transparent),
                    backgroundColor = cardBackgroundColor,
                    elevation = 0.dp
                ) {
                    // Passes the carousel Box scope so PageContent can align its image box within
                    // the carousel.
                    PageContent(item, this@Box, context, adView, eref_id)
                }
            }
        }

        // Positioning the indicator
        CarousalIndicator(list, selectedIndex, modifier = Modifier.align(Alignment.BottomStart))
    }
}

/**
 * Draws one page. A jioads item gets the CardView stored under adspot_key plus eref_id, or nothing
 * if no entry exists. Any other item gets a landscape image loaded with Coil at card size.
 */
@Composable
private fun PageContent(
    item: DetailsModel,
    pageScope: BoxScope,
    context: Context,
    adView: SnapshotStateMap<String, Pair<JioAdView, CardView>>?,
    eref_id: Int
) {

    val cardWidth = 848.dp
    val cardHeight = 242.dp

    if (item.source == "jioads") {
        Box(modifier = Modifier) {
            // Ad content is looked up by this page's own item, so each ad page shows its own view
            // and no stale selected index is read while composing.
            val adViewPair = adView?.get(item.adspot_key + eref_id)
            adViewPair?.second?.run {
                // The factory hands the stored CardView to removeSelf and then returns that same
                // instance, so the existing ad view is hosted instead of a new one being built.
                AndroidView(
                    factory = { ctx ->
                        removeSelf(this)
                        this
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .width(cardWidth)
                        .height(cardHeight)
                        .clip(RoundedCornerShape(12.dp))
                        .focusable()
                        .background(Color.White)
                )
            }
        }
    } else {
        // Converts the card dimensions to pixels so Coil requests the image at the card's size.
        // For example, 848dp at density 2 gives 1696px.
        val density = LocalDensity.current
        val cardWidthPx: Float = with(density) { cardWidth.toPx() }
        val cardHeightPx: Float = with(density) { cardHeight.toPx() }

        // Running inside pageScope lets align place this box relative to the carousel Box rather
        // than the card.
        pageScope.apply {
            Box(
                modifier = Modifier
                    .width(438.dp)
                    .height(238.dp)
                    .align(Alignment.Center)
                    .focusable()
                    .focusable()
            ) {
                // Items with a game ask getSliderImage for the category image, and the others ask
                // for the slider image.
                var image = item.getSliderImage(
                    IMAGE_FORMAT.LANDSCAPE,
                    if (item.game != null) "category" else "slider"
                )
                // The image URL doubles as the memory and disk cache key, so pages showing the
                // same URL share cache entries.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data(image)
                            .memoryCacheKey(image)
                            .diskCacheKey(image)
                            .size(Size(cardWidthPx.toInt(), cardHeightPx.toInt()))
                            .build()
                    ),
                    contentDescription = "null",
                    modifier = Modifier
                        .width(cardWidth)
                        .height(cardHeight)
                        .align(Alignment.Center)
                        .clip(RoundedCornerShape(12.dp))
                        .focusable(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * Wraps the shared indicator row in a full-width box at the bottom of the carousel. Reading
 * selectedIndex.value here recomposes the indicator whenever the pager collector changes the
 * selection.
 */
@Composable
private fun CarousalIndicator(
    items: List<DetailsModel>,
    selectedIndex: MutableIntState,
    modifier: Modifier
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 40.dp)
            // Clip the component to a small rounded shape
            .graphicsLayer {
                clip = true
                shape = ShapeDefaults.ExtraSmall
            }
    ) {
        // itemCount is the real item count, not the virtual page count, so the active dot stays in
        // range.
        CarouselIndicator.IndicatorRow(
            itemCount = items.size,
            activeItemIndex = selectedIndex.value,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
