/*
 * Renders a looping, horizontally paged banner carousel of DetailsModel items, with one page per
 * virtual index and each page mapped onto the item list by modulo. A LaunchedEffect copies the
 * pager's current page into selectedIndex, and the action button's click handler reads that index
 * to pick the item it acts on. D-pad keys on the outer Box drive the pager through a
 * composition-scoped coroutine scope. Ad items show one shared CardView that is rebuilt only when
 * the ad view changes. Other items show a sized landscape image, text and an action button whose
 * click goes to menu navigation, deeplink handling, slider click handling or the details screen,
 * with a result launcher recording games that finish with RESULT_OK.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.tv.material3.Text
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.MenuItem
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.modifierutils.gradientOverlay
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.compose.home.IMAGE_FORMAT
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import analytics.Tracker
import database2.MainFragmentDBSource
import kotlinx.coroutines.launch

/**
 * Draws the carousel for the given items. elementtype picks which of each item's compose getters
 * and show flags apply, and tid and trackerViewModel are passed through to the navigation helpers.
 * adsView supplies the ad view used by every ad-sourced page.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun Carousel10302(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String,
    modifier: Modifier,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    adsView: MutableState<JioAdView?>
) {
    val context = LocalContext.current
    // With more than one item the pager gets 30 virtual pages, so swiping can run past the end of
    // the list. For example, with 4 items, page 29 shows item 29 % 4 = 1. A single item gets
    // exactly one page, so there is nothing to swipe.
    val INFINITE_COUNT = 30
    // The page count lambda reads items, so the count switches between 1 and 30 as the list grows
    // past or shrinks to one item.
    val pagerState = rememberPagerState(pageCount = {
        if (items.toList().size>1)INFINITE_COUNT else  1 // Virtually infinite
    })

    // The click handler below reads this index, not the page number of the page it belongs to.
    val selectedIndex: MutableIntState = remember { mutableIntStateOf(0) }

    // Observe scroll changes and update selectedIndex
    LaunchedEffect(pagerState.currentPage, items.size) {
        // The collector never finishes on its own. It is cancelled whenever currentPage or
        // items.size changes and the effect restarts. That cancellation is an Exception, so the
        // empty catch below swallows it along with any other failure.
        try {
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    if (items.size > 0) {
                        // For example, page 7 with 3 items gives selectedIndex 1.
                        val newIndex = page % items.size
                        selectedIndex.value = newIndex
                    }
                }
        } catch (_: Exception) {

        }
    }


    // The key handler is not a suspend context, so pager scrolls are launched here and are
    // cancelled when the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The nav controller can be null, and each navigate call below uses ?. on it. When it is null,
    // the matched codes still return early but navigate nowhere.
    val controller = LocalLeftMenuNavController.current


    // Keyed on the ad view instance, so a new CardView is built and handed to loadJIOAd only when
    // adsView.value changes. Otherwise the same CardView survives recompositions. With a null ad
    // view the CardView stays empty.
    val cardview = remember(adsView.value) {
        val cardView = CardView(context)
        adsView.value?.let { loadJIOAd(it, cardView) }

        mutableStateOf(cardView)
    }


    // Passed to handleSliderClicks so that activities started through it report back here. Results
    // other than RESULT_OK are ignored.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                val data: Intent? = it.data
                // Reads gameId from the result extras, defaulting to 0 when the key is absent, and
                // saves it as recently played. Nothing is saved when the result has no extras.
                data?.extras?.let {
                    RecentlyPlayedHelper.saveRecentlyPlayed(
                        it.getInt(
                            "gameId", 0
                        ), context, MainFragmentDBSource()
                    )
                }
                // The close event and the "stopped" broadcast use the gameId stored in
                // preferences, not the one in the result extras, and they run even when the result
                // has no extras. If getInstance returns null, both steps are skipped.
                MyPreferenceManager.getInstance(context)?.let { myPreferenceManager ->
                    Tracker.create(context, null, null)
                        .markGameClose("" + myPreferenceManager.getInt("gameId"))
                    Common.sendLaunchStateBroadcast(
                        context,
                        myPreferenceManager.getInt("gameId"),
                        "stopped"
                    )
                }
            }
        }
    )
    // A plain copy taken at this composition. Pages and the button click index into this copy,
    // while the effect and the key handler use items.size directly.
    val list = items.toList()
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(405.dp)
            .onKeyEvent { event ->

                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    try {
                        // With an empty list the modulo throws, the catch swallows it, and the key
                        // is still consumed. For example, with 4 items on page 6, currentIndex is
                        // 2 and nextIndex is 7, so the pager animates to 7. On page 7,
                        // currentIndex is 3, so it jumps to page 0.
                        val currentIndex = pagerState.currentPage % items.size
                        val nextIndex = pagerState.currentPage + 1

                        // D-pad navigation advances one page from the current one. From the last
                        // item, or the last virtual page, the pager jumps to page 0 without
                        // animation, so D-pad use keeps the pager within the first items.size pages.
                        if (currentIndex + 1 < items.size && nextIndex < pagerState.pageCount) {
                            coroutineScope.launch { pagerState.animateScrollToPage(nextIndex) }
                        } else {
                            coroutineScope.launch { pagerState.scrollToPage(0) }
                        }
                    } catch (_: Exception) {

                    }
                    // A right press is always consumed, whether or not a scroll happened, so it
                    // never reaches handlers outside the carousel.
                    return@onKeyEvent true
                }
                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    try {
                        val currentIndex = pagerState.currentPage % items.size
                        // For example, with 4 items on page 5, currentIndex is 1 and prevIndex is
                        // 0, so the pager animates to page 4. On page 4, currentIndex is 0, so the
                        // press is not consumed and other handlers receive it.
                        val prevIndex = currentIndex - 1

                        return@onKeyEvent if (prevIndex >= 0) {
                            coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                            true
                        } else {
                            false
                        }

                    } catch (_: Exception) {

                    }
                }
                // Reached for other keys, for key-up events and for a left press whose index
                // calculation threw. None of these are consumed.
                return@onKeyEvent false
            }.focusable(),
        contentAlignment = Alignment.TopStart
    ) {
        // With an empty list the Box stays empty and no pager is composed.
        if (list.size > 0) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .background(Color.Transparent),
                userScrollEnabled = true
            ) { page ->
                // The pager reports more pages than there are items, so map the page onto the list
                Log.d("TAG", "Carousel10301:recompose ${list[page % list.size].toString()}")
                // Keyed on the item at this slot, so the remembered value changes only when a
                // different model lands on the page.
                val item = remember(list[page % list.size]) { list[page % list.size] }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .gradientOverlay(),
                    contentAlignment = Alignment.TopStart
                ) {

                    val title = item.getComposeTitle(elementtype)
                    // A null description becomes an empty string for the Text below.
                    val description = item.getComposeDescription(elementtype) ?: ""
                    val age = item.getComposeAge(elementtype)
                    val category = item.getComposeCategoryName(elementtype)
                    val multi = item.getMultiplayer(elementtype)
                    // The action type chosen here only sets the button's look. The click handler
                    // reads its data from the selected item.
                    val button = item.getActiontype()

                    // The layout is chosen from this page's own item's source, so each composed
                    // page follows its own item.
                    if (item.source == "jioads") {
                        Box(Modifier.fillMaxSize()) {
                            // Every ad page receives the same CardView instance. An Android View
                            // can have only one parent, so the view is passed through removeSelf
                            // before the factory returns it.
                            AndroidView(
                                factory = {
                                    removeSelf(cardview.value)
                                    cardview.value
                                }, modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .height(315.dp)
                                    .clickable {
                                        Log.d("TAG", "PagerImageBackground:ad click ")
                                        // Forwards the click to the ad view. Nothing happens when
                                        // adsView.value is null.
                                        adsView.value?.handleNativeAdClick()
                                    }
                                    .focusable()
                            )
                            // The badge is drawn over the ad view's top-end corner, inset 35dp
                            // from the top and the end.
                            Image(
                                painter = painterResource(id = R.drawable.ad_image),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 35.dp, end = 35.dp)
                            )
                        }

                    } else {
                        // The image request decodes at the box's pixel size, not at the source's
                        // full size. For example, at density 2.0, 600dp by 315dp becomes 1200 by
                        // 630 px.
                        val density = LocalDensity.current
                        val imageWidth = with(density) { 600.dp.toPx() }
                        val imageHeight = with(density) { 315.dp.toPx() }
                        Box(
                            modifier = Modifier
                                .width(600.dp)
                                .height(315.dp)
                                .align(Alignment.TopEnd)
                                .focusable(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The second argument is "category" when the item carries a game and
                            // "slider" otherwise. It is passed to getSliderImage together with the
                            // landscape format.
                            val url = item.getSliderImage(
                                IMAGE_FORMAT.LANDSCAPE,
                                if (item.game != null) "category" else "slider"
                            )

                            // The url serves as both the memory and the disk cache key, so pages
                            // that share a url reuse the same cached image. FillBounds stretches
                            // the image to exactly 600dp by 315dp.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest
                                        .Builder(context)
                                        .data(url)
                                        .size(Size(imageWidth.toInt(), imageHeight.toInt()))
                                        .memoryCacheKey(url)
                                        .diskCacheKey(url)
                                        .build()
                                ),
                                contentDescription = "null",
                                modifier = Modifier
                                    .width(600.dp)
                                    .height(315.dp)
                                    .align(Alignment.Center)
                                    .focusable(),
                                contentScale = ContentScale.FillBounds
                            )
                        }

                        // The text column starts 132dp down from the top and 12dp in from the
                        // start, over the left part of the gradient.
                        Column(
                            modifier = Modifier
                                .background(Color.Transparent)
                                .padding(start = 12.dp, top = 132.dp)
                                .height(400.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                modifier = Modifier.width(400.dp),
                                text = title,
                                fontSize = 32.sp,
                                color = Color.White,
                                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                maxLines = 2
                            )

                            Spacer(modifier = Modifier.height(16.dp))
                            // The rating row appears only when the item's flag for this
                            // elementtype allows it. The last argument is null.
                            if (item.toShowRatingControl(elementtype)) {
                                GameDetailsRatingCtgContol(
                                    age,
                                    category,
                                    multi,
                                    null
                                )
                            }
                            // A long description is cut to three lines, ending in an ellipsis.
                            if (item.toShowDescription(elementtype)) {
                                Text(
                                    text = description,
                                    modifier = Modifier.width(400.dp),
                                    fontSize = 9.sp,
                                    color = Color.White,
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 3
                                )
                            }
                            Spacer(modifier = Modifier.height(25.dp))
                            if (item.source != "jioads") {
                                // The button is always drawn as focused. Routing depends on
                                // elementtype: "slider" items branch on their action type, and
                                // every other elementtype opens the game details screen.
                                GameDetailsIntentButton(
                                    actionType = button,
                                    isFocus = true,
                                    modifier = Modifier
                                        .clickable {
                                            if (list[selectedIndex.value].source != "jioads") {
                                                if (elementtype == "slider") {
                                                    // The prefix check is case-sensitive, because
                                                    // ignoreCase is false. A null action_type compares
                                                    // as not true, so it takes the handleSliderClicks
                                                    // branch.
                                                    if (list[selectedIndex.value].action_type?.startsWith(
                                                            "intent",
                                                            false
                                                        ) == true
                                                    ) {

                                                        Log.d("TAG", "Carousel10301: 243")


                                                        Log.d(
                                                            "TAG",
                                                            "Carousel10301: 243"
                                                        )
                                                        // The "code" query parameter of the selected item's
                                                        // click_url chooses a left-menu destination. For
                                                        // example, a url whose code is 2003 navigates to the
                                                        // Arena menu item's title and returns without
                                                        // calling the deeplink handler.
                                                        val code =
                                                            Uri.parse(list[selectedIndex.value].click_url)
                                                                .getQueryParameter("code")
                                                        android.util.Log.d(
                                                            "TAG",
                                                            "CategoryMenu:code $code"
                                                        )
                                                        // A missing code, or one not listed below, falls
                                                        // through to handleAllDeeplinkNavigation.
                                                        if (code != null) {
                                                            when (code) {
                                                                "2002" -> {
                                                                    controller?.navigate(
                                                                        MenuItem.WatchMenuItem.title
                                                                    )
                                                                    return@clickable
                                                                }

                                                                "2003" -> {
                                                                    controller?.navigate(
                                                                        MenuItem.ArenaMenuItem.title
                                                                    )
                                                                    return@clickable
                                                                }

                                                                "2005" -> {
                                                                    controller?.navigate(
                                                                        MenuItem.CloudMenuItem.title
                                                                    )
                                                                    return@clickable
                                                                }

                                                                "2006" -> {
                                                                    controller?.navigate(
                                                                        MenuItem.InstantMenuItem.title
                                                                    )
                                                                    return@clickable
                                                                }

                                                                else -> {}
                                                            }
                                                        }

                                                        // Reached only for intent action types whose code
                                                        // did not match a menu destination.
                                                        SwitchScreens.handleAllDeeplinkNavigation(
                                                            context,
                                                            list[selectedIndex.value],
                                                            trackerViewModel = trackerViewModel
                                                        )

                                                    } else {


                                                        Log.d("TAG", "Carousel10301: 252")
                                                        // Receives gamePlayLauncher, so a game started from
                                                        // this branch comes back through the result handler
                                                        // above.
                                                        SwitchScreens.handleSliderClicks(
                                                            list[selectedIndex.value],
                                                            context,
                                                            gamePlayLauncher,
                                                            tid, trackerViewModel = trackerViewModel
                                                        )
                                                    }
                                                } else {

                                                    Log.d("TAG", "Carousel10301: 262")
                                                    // Any elementtype other than "slider" goes to the
                                                    // game details activity with the same tid and
                                                    // tracker.
                                                    SwitchScreens.navigateToGameDetailsActivity(
                                                        context,
                                                        list[selectedIndex.value],
                                                        tid = tid,
                                                        trackerViewModel = trackerViewModel
                                                    )
                                                }
                                            }
                                        }
                                        .focusable()
                                )
                            }
                        }
                    }
                }

            }
        }
    }
}
