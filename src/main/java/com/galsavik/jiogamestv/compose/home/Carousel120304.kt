/*
 * Draws a TV home-screen banner carousel for a list of DetailsModel items, with a dot indicator
 * laid over its bottom-left corner. A HorizontalPager with a near-endless page count maps each
 * page to an item by page modulo list size, and user swiping is turned off, so only D-pad key
 * handling on the outer Box moves it. A shared selectedIndex follows the pager's current page; the
 * indicator reads it, the action button reads it to pick the item to open, and the selectedItem
 * callback receives it. Games started from the slider report back through an activity-result
 * launcher that records recent play and reports the game as stopped.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.Text
import analytics.Tracker
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.common.HomeSliderGradient10304
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * Shows the position dots for the carousel: a Box padded 35dp from the bottom and clipped to the
 * small default shape holds an IndicatorRow sized to the item count, with the dot at selectedIndex
 * highlighted.
 */
@Composable
private fun CarousalIndicator(
    items: List<DetailsModel>,
    selectedIndex: MutableIntState,
    modifier: Modifier
) {
    Box(
        modifier = modifier.padding(bottom = 35.dp).graphicsLayer {
            clip = true
            shape = ShapeDefaults.ExtraSmall
        },
        contentAlignment = Alignment.TopStart
    ) {
        CarouselIndicator.IndicatorRow(
            items.size, selectedIndex.value, Modifier.align(Alignment.BottomStart).padding(6.dp)
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Carousel120304(
    items: List<DetailsModel>,
    elementtype: String,
    modifier: Modifier,
    trackerViewModel: TrackerViewModel,
    selectedItem: (DetailsModel, Int) -> Unit
) {
    val list = items.toList()
    Log.d("TAG", "Carousel120304: recomposed ? ")

    val context = LocalContext.current

    // Wrapped position in the list, always in 0 until list.size once set from a page; it starts at
    // 0, and only that first value seeds the pager, because rememberPagerState keeps its state
    // after the first composition.
    val selectedIndex = remember { mutableIntStateOf(0) }

    val pagerState = rememberPagerState(selectedIndex.value)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once for the life of this composable; each page change is reduced
    // to a list index and sent to selectedItem with its item, and an empty list skips both.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                if (list.isNotEmpty()) {
                    selectedIndex.value = page % list.size
                    selectedItem(list[selectedIndex.value], selectedIndex.value)
                }
            }
    }

    // Restarts whenever the current page or list size changes and only keeps selectedIndex in step
    // with the page, without calling selectedItem; any exception while collecting is swallowed.
    LaunchedEffect(pagerState.currentPage, list.size) {
        try {
            snapshotFlow { pagerState.currentPage }
                .collect { page ->
                    if (list.isNotEmpty()) {
                        selectedIndex.value = page % list.size
                    }
                }
        } catch (e: Exception) {

        }
    }

    // Receives the result of a game started from a slider click; on anything other than RESULT_OK
    // nothing is recorded.
    val gamePlayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.extras?.let {
                    // The game id returned by the finished activity is saved as recently played,
                    // with 0 used when the extra is absent.
                    val selectedGame = it.getInt("gameId", 0)
                    RecentlyPlayedHelper.saveRecentlyPlayed(selectedGame, context, MainFragmentDBSource())
                }

                // The close event and the "stopped" broadcast use the game id kept in preferences,
                // not the one in the result extras.
                val prefObj = MyPreferenceManager.getInstance(context)
                prefObj?.let {
                    Tracker.create(context, null, null)
                        .markGameClose("" + prefObj.getInt("gameId"))

                    Common.sendLaunchStateBroadcast(
                        context, prefObj.getInt("gameId"), "stopped"
                    )
                }
            }
        }
    )



    // Fixed 338dp banner area; its key handler is what moves the pager, since userScrollEnabled is
    // false below.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(338.dp)
            .onKeyEvent { keyEvent ->
                if (
                    keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                    keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    // Steps to the next item and wraps to the start: with 3 items on page 1,
                    // nextPage is 2 and it animates there; on page 2, nextPage is 3, which is not
                    // below 3, so it jumps to page 0 without animation. With an empty list the
                    // modulo throws, the catch swallows it, and the key is still consumed.
                    try {
                        val nextPage = pagerState.currentPage % list.size + 1
                        if (nextPage < list.size) {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(nextPage)
                            }
                        } else {
                            coroutineScope.launch {
                                pagerState.scrollToPage(0)
                            }

                        }
                    } catch (e: Exception) {
                    }
                    // Right presses are always consumed, so focus never leaves the carousel to the
                    // right.
                    return@onKeyEvent true
                }

                if (
                    keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
                    keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    // Steps back one item: on page 2 prevPage is 1 and the key is consumed; on the
                    // first item prevPage is -1 and false is returned, so the left press goes on
                    // and focus can move out of the carousel. Left never wraps to the last item.
                    try {
                        val prevPage = pagerState.currentPage % list.size - 1
                        if (prevPage >= 0) {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(prevPage)
                            }
                            return@onKeyEvent true
                        } else {
                            return@onKeyEvent false
                        }
                    } catch (e: Exception) {
                    }
                }

                false
            },
    ) {
        // Integer.MAX_VALUE pages stand in for an endless strip; each page shows the item at page
        // modulo list size.
        HorizontalPager(
            modifier = Modifier.background(Color.Transparent),
            state = pagerState,
            count = Integer.MAX_VALUE,
            userScrollEnabled = false,
        ) { page ->
            val item = remember(page) { list[page % list.size] }

            // Tracks whether this page's action button has focus; onFocusChanged below writes it.
            var isFocus = remember {
                mutableStateOf(false)
            }

            Card(
                modifier = Modifier.bringIntoViewIfChildrenAreFocused()
                    .background(Color.Transparent)
                    .fillMaxSize()
                    .graphicsLayer {
                        // Fades pages by their distance from the settled page: offset 0 gives
                        // alpha 1, offset 0.5 gives 0.75, and 1 or more gives the floor of 0.5.
                        val pageOffset = calculateCurrentOffsetForPage(page).absoluteValue
                        alpha = lerp(
                            start = 0.5f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        )
                    },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Each of these getters takes elementtype, so the same item can show different
                    // text and controls in a slider and in a category row.
                    val contentTitle = item.getComposeTitle(elementtype)
                    val bannerDescription = item.getComposeDescription(elementtype) ?: ""
                    val rating = item.getComposeAge(elementtype)
                    val category = item.getComposeCategoryName(elementtype)
                    val numberofplayer = item.getMultiplayer(elementtype)
                    val buttonText = item.getActiontype()

                    // The banner's dp size is turned into pixels so the image request below asks
                    // for a bitmap at the exact on-screen size.
                    val widthPx = with(LocalDensity.current) { 602.dp.toPx() }
                    val heightPx = with(LocalDensity.current) { 338.dp.toPx() }

                    Box(
                        modifier = Modifier
                            .width(602.dp)
                            .height(338.dp)
                            .align(Alignment.TopEnd)
                    ) {

                        // Items that carry a game use their "category" landscape image and all
                        // others the "slider" image.
                        val url =
                            item.getSliderImage(
                                IMAGE_FORMAT.LANDSCAPE,
                                if (item.game != null) "category" else "slider"
                            )

                        // The URL is used as both memory and disk cache key, so the same banner is
                        // reused across pages without fetching again.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context)
                                    .data(url)
                                    .memoryCacheKey(url)
                                    .diskCacheKey(url)
                                    .size(
                                        Size(
                                            widthPx.toInt(),
                                            heightPx.toInt()
                                        )
                                    ).build()
                            ),
                            contentDescription = "null",
                            modifier = Modifier
                                .width(602.dp)
                                .height(338.dp)
                                .align(Alignment.TopEnd),
                            contentScale = ContentScale.FillBounds
                        )

                        // Drawn after the image in the same Box, so the gradient sits on top of
                        // the banner.
                        HomeSliderGradient10304()

                    }


                    Column(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .width(400.dp)
                            .padding(
                                top = 100.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {


                        Text(
                            text = contentTitle,
                            modifier = Modifier
                                .width(400.dp),
                            color = Color.White,
                            fontSize = 32.sp,
                            fontWeight = FontWeight(450),
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.jiotype_bold,

                                    )
                            ),
                            maxLines = 2
                        )


                        Spacer(modifier = Modifier.height(16.dp))

                        // Rating, category and player count appear only when the item allows it
                        // for this element type; the last argument is passed as null.
                        if (item.toShowRatingControl(elementtype)) {
                            GameDetailsRatingCtgContol(
                                rating,
                                category,
                                numberofplayer,
                                null
                            )
                        }

                        // When shown, the description is cut to three lines with an ellipsis; a
                        // null description has already become an empty string.
                        if (
                            item.toShowDescription(elementtype)
                        ) {
                            Text(
                                text = bannerDescription,
                                modifier = Modifier
                                    .width(400.dp),
                                color = Color.White,
                                fontSize = 9.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        resId = R.font.jiotype_medium,

                                        )
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3
                            )
                        }

                        Spacer(modifier = Modifier.height(25.dp))


                        // The action button is the focus target in each page; clickable is applied
                        // before focusable in this chain.
                        GameDetailsIntentButton(
                            buttonText, true,
                            modifier = Modifier
                                .onFocusChanged {
                                    isFocus.value = it.isFocused
                                    isFocus.value
                                }
                                .clickable {
                                    Log.d("TAG", "Carousel120304: 130")

                                    // The item opened is list[selectedIndex.value], which follows
                                    // the current page rather than the page this button was drawn
                                    // for. Slider entries go through handleSliderClicks with
                                    // gamePlayLauncher, so a started game reports back to the
                                    // launcher above; any other element type opens the game
                                    // details screen.
                                    when (elementtype) {
                                        "slider" -> {
                                            SwitchScreens.handleSliderClicks(
                                                list[selectedIndex.value],
                                                context, gamePlayLauncher,
                                                trackerViewModel = trackerViewModel
                                            )
                                        }

                                        else -> {
                                            SwitchScreens.navigateToGameDetailsActivity(
                                                context,
                                                list[selectedIndex.value],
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
        // Drawn after the pager inside the outer Box, so the dots sit on top of the banners at the
        // bottom-left edge.
        CarousalIndicator(list, selectedIndex, Modifier.align(Alignment.BottomStart))
    }
}
