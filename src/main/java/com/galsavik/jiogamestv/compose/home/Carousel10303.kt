/*
 * Draws a home-screen banner carousel for a TV remote: a horizontal pager of wide image cards,
 * with native ad cards hosted in an Android CardView, and a page indicator along the bottom. The
 * pager's current page drives a shared selectedIndex, which the indicator reads and the click
 * handler uses to pick the entry to act on. D-pad left and right keys are caught on the outer Box
 * to move between pages, wrapping from the last page to the first, while left on the first page is
 * left unconsumed. Clicks are routed by source, element type and action type to ad handling,
 * left-menu navigation or SwitchScreens helpers. A game launched for result reports back through
 * an activity-result launcher that saves it as recently played and closes its tracking.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.ShapeDefaults
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.MenuItem
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.navigation.localLeftMenuNavController
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import analytics.Tracker
import database2.MainFragmentDBSource
import kotlinx.coroutines.launch

/**
 * Wraps the shared indicator row in a full-width box pushed down by 40dp and clipped to the
 * extra-small shape; it draws one entry per item and highlights selectedIndex, so it recomposes
 * whenever that int state changes.
 */
@OptIn(ExperimentalFoundationApi::class)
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
            .graphicsLayer {
                clip = true
                shape = ShapeDefaults.ExtraSmall
            },
        contentAlignment = Alignment.TopStart // Align the content of the Box to the top-left corner
    ) {
        // The explicit BottomCenter alignment overrides the Box's TopStart default for this child
        // only, so the row is centred along the bottom of the box.
        val indicatorModifier = Modifier.align(Alignment.BottomCenter)
        CarouselIndicator.IndicatorRow(
            items.size,
            selectedIndex.intValue,
            indicatorModifier
        )
    }
}

/**
 * Public entry point; items is read as snapshot state, and selectedItem is called with the entry
 * and its position each time the pager lands on a page, so the caller can follow the banner on
 * screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel10303(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String,
    modifier: Modifier,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    adsView: MutableState<JioAdView?>,
    selectedItem: (selctedMediaModel: DetailsModel, index: Int) -> Unit
) {
    // May be null; the menu shortcuts in the click handler then do nothing but still return early.
    val leftMenu = localLeftMenuNavController.current



    Log.d("TAG", "Carousel10303: recomposed ? ")

    val context = LocalContext.current

    // Position within items (0 until items.size) of the banner on screen, shared by the page
    // effect, the click handler and the indicator.
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // Attached to the HorizontalPager below, so requestFocus only works once the pager is
    // composed, which happens only for a non-empty list.
    val requester = remember {
        FocusRequester()
    }

    // More than one item gives 30 pages, one item or none gives a single page; the effect below
    // keeps the pager folded back onto the first items.size pages.
    val pagerState = rememberPagerState(pageCount = { if(items.toList().size>1){30}else{1} })
    val coroutineScope = rememberCoroutineScope()
    // Plain copy taken at each composition; the key handler, the pager and the click handler read
    // this copy rather than the live list.
    val list=items.toList()
    // Update selectedIndex when pagerState.currentPage changes
    LaunchedEffect(
        pagerState.currentPage,
        items.size
    ) {
        // Each page change maps the page to an item by modulo and then snaps the pager to that
        // position, e.g. with 4 items, landing on page 5 gives index 1 and a jump back to page 1.
        // Restarting on items.size keeps the modulo in step with the list length; any exception
        // here is dropped silently.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            try {
                if (items.size > 0) {
                    Log.d("TAG", "Carousel10303:selectedIndex ${page % items.size}")
                    selectedIndex.intValue = page % items.size
                    selectedItem(
                        items[selectedIndex.intValue],
                        selectedIndex.intValue
                    )
                    // snapshotFlow emits only when the value it reads changes, so jumping to the
                    // page already shown adds no new emission.
                    pagerState.scrollToPage(selectedIndex.intValue)
                }
            } catch (_: Exception) {
            }
        }
    }
    // A new CardView is built and the ad loaded into it whenever adsView.value changes; while it
    // stays the same, every recomposition and every ad page reuse this one view.
    val cardview = remember(adsView.value) {
        val view = CardView(context)
        adsView.value?.let {
            loadJIOAd(it,view)
        }
        mutableStateOf(view)
    }
    // Requests pager focus on first composition and again whenever the item count changes, but
    // only when the list is non-empty and the pager exists.
    LaunchedEffect(Unit, items.size) {
        if (items.size > 0) {
            requester.requestFocus()
        }
    }
    // Receives the result of a game started through handleSliderClicks. On RESULT_OK the game id
    // from the result extras (0 if missing) is saved as recently played, while the close event and
    // the "stopped" broadcast use the game id held in preferences; any other result code does
    // nothing.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val extras = data?.extras

            extras?.let {
                RecentlyPlayedHelper.saveRecentlyPlayed(
                    it.getInt("gameId", 0), context, MainFragmentDBSource()
                )
            }
            val instance = MyPreferenceManager.getInstance(context)
            instance?.let {  pref ->
                Tracker.create(context,null,null).markGameClose("" + pref.getInt("gameId"))
                Common.sendLaunchStateBroadcast(
                    context,
                    pref.getInt("gameId"),
                    "stopped");
            }
        }
    }


        // Key handling sits on this outer Box so it sees D-pad events that bubble up from the
        // focused card inside the pager.
        Box(
            modifier = modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .height(300.dp)
                .onKeyEvent {
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        try {
                            // The page is reduced modulo the list size first, then moved by one;
                            // e.g. 3 items on page 2 gives 3, which is not below 3, so the pager
                            // jumps to page 0 without animation. An empty list makes the modulo
                            // throw, which is caught and still consumes the key.
                            val nextPage = (pagerState.currentPage % list.size) + 1
                            if (nextPage < list.size) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(nextPage)
                                }
                            } else {
                                coroutineScope.launch {
                                    pagerState.scrollToPage(page = 0)
                                }
                            }
                            true
                        } catch (_: Exception) {
                            true
                        }
                    } else if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        try {
                            // Left on the first item yields -1 and returns false, leaving the
                            // event unconsumed so focus can move out of the carousel; e.g. 3 items
                            // on page 0 gives -1.
                            val prevPage = (pagerState.currentPage % list.size) - 1
                            if (prevPage >= 0) {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(prevPage)
                                }
                            } else {
                                return@onKeyEvent false
                            }
                            true
                        } catch (_: Exception) {
                            false
                        }
                    } else {
                        // Every other key, and all key-up events, pass through unconsumed.
                        false
                    }
                }

        ) {
            // With no items only the indicator is drawn, and the focus request above is skipped.
            if (list.size > 0) {
                // The 50dp end padding leaves part of the next card visible, and pages sit 8dp
                // apart.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .background(Color.Transparent)
                        .focusRequester(requester),
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 0.dp,
                        end = 50.dp,
                        bottom = 0.dp
                    ),
                    pageSpacing = 8.dp
                ) { index ->
                    val item = remember(list[index % list.size]) { list[index % list.size] }

                    // Every page card sends its click to the entry at selectedIndex, not to this
                    // page's own item.
                    Card(
                        modifier = Modifier
                            .width(848.dp)
                            .height(242.dp)
                            .padding(
                                top = 15.dp,
                                end = 8.dp
                            )
                            .clickable {
                                try {
                                    // Ad entries only forward the click to the ad view if one is
                                    // set; no navigation follows.
                                    if (list[selectedIndex.intValue].source == "jioads") {
                                        adsView.value?.handleNativeAdClick()
                                    } else {
                                        Log.d("TAG", "Carousel10303:clickable nonjioads")
                                        Log.d(
                                            "TAG",
                                            "Carousel10303:clickable nonjioads" + list[selectedIndex.intValue].action_type
                                        )
                                        Log.d("TAG", "Carousel10303:clickable nonjioads")

                                        // Only "slider" elements look at the action type; any
                                        // other element type opens the game details screen for the
                                        // entry.
                                        if (elementtype == "slider") {
                                            if (list[selectedIndex.intValue].action_type.equals("intent")) {
                                                // The "code" query parameter of click_url picks a
                                                // left-menu destination; the codes listed below
                                                // navigate and return, and any other code, or none,
                                                // falls through to the generic deeplink handler.
                                                val nonIntentCode =
                                                    Uri.parse(list[selectedIndex.intValue].click_url)
                                                        .getQueryParameter("code")
                                                Log.d("TAG", "CategoryMenu:code $nonIntentCode")


                                                when (nonIntentCode) {
                                                    "2002" -> {
                                                        leftMenu?.navigate(MenuItem.WatchMenuItem.title)
                                                        return@clickable
                                                    }
                                                    "2003" -> {
                                                        leftMenu?.navigate(MenuItem.ArenaMenuItem.title)
                                                        return@clickable
                                                    }
                                                    "2005" -> {
                                                        leftMenu?.navigate(MenuItem.CloudMenuItem.title)
                                                        return@clickable
                                                    }
                                                    "2006" -> {
                                                        leftMenu?.navigate(MenuItem.InstantMenuItem.title)
                                                        return@clickable
                                                    }
                                                    else -> {}
                                                }

                                                SwitchScreens.handleAllDeeplinkNavigation(
                                                    context,
                                                    list[selectedIndex.intValue],
                                                    elementtype,
                                                    tid,
                                                    trackerViewModel
                                                )
                                            } else {
                                                // gamePlayLauncher is passed so that a game started
                                                // from here reports back through the result callback
                                                // above.
                                                SwitchScreens.handleSliderClicks(
                                                    list[selectedIndex.intValue],
                                                    context,
                                                    gamePlayLauncher,
                                                    tid,
                                                    trackerViewModel
                                                )
                                            }
                                        } else {
                                            SwitchScreens.navigateToGameDetailsActivity(
                                                context,
                                                item = list[selectedIndex.intValue],
                                                tid = tid,
                                                trackerViewModel = trackerViewModel
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any failure while routing is logged and the click is
                                    // otherwise ignored.
                                    Log.e("TAG", "Carousel10303:clickable failed", e)
                                }
                            }
                            .focusable()
                            .background(Color.Transparent),

                        backgroundColor = Color.Transparent, // Make the background transparent
                        elevation = 0.dp // Remove the elevation
                    ) {
                        // The card size is converted to pixels so Coil decodes the image at the
                        // size it is drawn.
                        val density = LocalDensity.current
                        val widthInPx = with(density) { 848.dp.toPx() }
                        val heightInPx = with(density) { 242.dp.toPx() }
                        if (item.source != "jioads") {
                            // An entry with a game asks for its category image, otherwise its
                            // slider image, both in landscape format.
                            val type = if (item.game != null) "category" else "slider"
                            val imgurl = item.getSliderImage(IMAGE_FORMAT.LANDSCAPE, type)
                            // Aligned within the outer carousel Box
                            Box(
                                modifier = Modifier
                                    .width(848.dp)
                                    .height(242.dp)
                                    .align(Alignment.Center)
                                    .focusable()
                            ) {


                                // The URL doubles as disk and memory cache key, so the same banner
                                // is served from cache when pages recompose.
                                val painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(context)
                                        .data(imgurl)
                                        .diskCacheKey(imgurl)
                                        .memoryCacheKey(imgurl)
                                        .size(Size(widthInPx.toInt(), heightInPx.toInt()))
                                        .build()
                                )

                                // FillBounds stretches the image to exactly 848 by 242dp
                                // regardless of its aspect ratio, and the corners are clipped to
                                // 12dp.
                                Image(
                                    painter = painter,
                                    contentDescription = "null",
                                    modifier = Modifier
                                        .width(848.dp)
                                        .height(242.dp)
                                        .align(Alignment.Center)
                                        .clip(RoundedCornerShape(12.dp))
                                        .focusable(),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        } else {
                            Box {
                                // The same CardView backs every ad page, and an Android View can
                                // have only one parent, so the factory detaches it from any
                                // earlier host before handing it over; adding it while still
                                // attached would throw.
                                AndroidView(
                                    factory = { ctx ->
                                        removeSelf(cardview.value)
                                        cardview.value
                                    },
                                    modifier = Modifier
                                        .width(848.dp)
                                        .height(242.dp)
                                        .align(Alignment.Center)
                                        .clip(RoundedCornerShape(12.dp))
                                        .focusable()
                                )
                            }
                        }
                    }
                }
            }

            // Drawn after the pager so it sits on top of it, at the bottom-left of the 300dp box.
            CarousalIndicator(
                items = list,
                selectedIndex = selectedIndex,
                modifier = Modifier.align(Alignment.BottomStart)
            )

        }


}

/**
 * Detaches a view from its parent so it can be attached elsewhere; a null view, or one whose
 * parent is missing or not a ViewGroup, is left as is.
 */
fun removeSelf(view: View?) {
    if (view == null) return
    val parent = view.parent as? ViewGroup ?: return
    parent.removeView(view)
}
