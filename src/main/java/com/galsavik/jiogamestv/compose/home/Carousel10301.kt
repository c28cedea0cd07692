/*
 * Shows a horizontally paged carousel of DetailsModel items with a page indicator, where D-pad
 * left and right move between pages and each page carries a title, optional rating row and
 * description, and an action button. A snapshotFlow collector turns the pager's current page into
 * selectedIndex and reports that item through selectedItem. The indicator and the button's click
 * handler both read selectedIndex, not the page they were composed for. Clicks branch on ad
 * source, elementtype and action_type, and lead to onAdClick, a left-menu route, a SwitchScreens
 * handler, or analytics followed by game details. Games started through the activity-result
 * launcher record recently played and close events when they return OK.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.net.Uri
import android.view.KeyEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.tv.material3.ShapeDefaults
import androidx.tv.material3.Text
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.MenuItem
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CarouselIndicator
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import analytics.Tracker
import database2.MainFragmentDBSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * The pager, key handling and click handler all index into a per-composition copy of items.
 * selectedItem is called from a coroutine whenever the pager's current page changes while the list
 * is non-empty.
 */
@Composable
fun Carousel10301(
    items: SnapshotStateList<DetailsModel>,
    elementtype: String,
    selectedItem: (DetailsModel, Int) -> Unit,
    modifier: Modifier,
    tid: Int,
    trackerViewModel: TrackerViewModel,
    onAdClick: () -> Unit,
    viewtype: Int,
) {

    val context = LocalContext.current
    // The pager always starts on page 0. selectedIndex mirrors its current page, reduced modulo
    // the list size, and drives the indicator and the click target.
    val state = rememberPagerState(0)
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // This scope launches the pager scroll animations from the key handler, which is not a
    // composable context.
    val scope: CoroutineScope = rememberCoroutineScope()

    // This value is read during composition so it can key the effect below. A change in size
    // restarts the collector even when the list instance stays the same.
    val itemCount = items.size

    // Keyed on the list and its item count, so the collector restarts after a list resize or
    // a new list. It reads items.size at emit time and does nothing while the list is empty,
    // leaving selectedIndex at its last value.
    LaunchedEffect(items, itemCount) {
        // Any exception thrown while collecting ends this collector silently. Collection resumes
        // only when a key changes and the effect restarts.
        try {
            snapshotFlow { state.currentPage }.collect { page ->
                if (items.size > 0) {
                    // The pager count equals the list size, so page is normally already in range.
                    // The modulo keeps the index valid after a shrink: page 5 with 4 items gives
                    // 1.
                    val actualIndex: Int = page % items.size
                    selectedIndex.intValue = actualIndex
                    // Call selectedItem with the actual page
                    selectedItem(items[selectedIndex.intValue], selectedIndex.intValue)
                }
            }
        } catch (e: Exception) {
        }
    }

    // The controller may be null. The click handler's navigate calls then do nothing, but they
    // still end the click.
    val controller = LocalLeftMenuNavController.current

    // handleSliderClicks receives this launcher. The callback acts only on RESULT_OK and ignores
    // cancelled or failed launches.
    val gamePlayLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val bundle = data?.extras
                if (bundle != null) {
                    // The game id comes from the result extras and falls back to 0 when the key is
                    // missing.
                    RecentlyPlayedHelper.saveRecentlyPlayed(
                        bundle.getInt("gameId", 0), context, MainFragmentDBSource(),
                    )
                }
                // This step runs even when the result had no extras. It uses the game id stored in
                // preferences, not the one from the extras, for both the close event and the
                // "stopped" broadcast.
                val preferences = MyPreferenceManager.getInstance(context)
                if (preferences != null) {
                    Tracker.create(context, null, null)
                        .markGameClose("" + preferences.getInt("gameId"))
                    Common.sendLaunchStateBroadcast(
                        context, preferences.getInt("gameId"), "stopped",
                    )
                }
            }
        }

    // The copy is taken on every recomposition. Lambdas created in this pass, including the key
    // and click handlers, keep indexing this copy.
    val listModels = items.toList()

    // This Box is focusable so it can receive D-pad key-down events. A consumed event returns true
    // and stops propagation.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .fillMaxWidth().height(405.dp).onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {

                    try {


                        // This computes the next page. With 4 items on page 3 it gives 4, which is
                        // not less than 4, so the pager jumps back to page 0. With an empty list
                        // the modulo throws, and the catch still leaves the event consumed.
                        val currentIndex = (state.currentPage % listModels.size) + 1

                        if (currentIndex < listModels.size) {
                            scope.launch {
                                state.animateScrollToPage(currentIndex)
                            }

                        } else {
                            scope.launch {
                                // The wrap to the first page is an instant jump, not an animated
                                // scroll.
                                state.scrollToPage(0)
                            }

                        }
                    } catch (e: Exception) {
                    }
                    // Consume the event to prevent further propagation
                    return@onKeyEvent true

                } else if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {

                    try {


                        // On page 0 this gives -1, and the event is left unconsumed so handling
                        // outside this Box can take it.
                        val currentIndex = (state.currentPage % listModels.size) - 1
                        if (currentIndex >= 0) {
                            scope.launch {
                                state.animateScrollToPage(currentIndex)
                            }

                            return@onKeyEvent true
                        } else {
                            return@onKeyEvent false
                        }
                    } catch (e: Exception) {

                    }

                }
                // Key-up events and other keys reach here, and so does an exception caught in the
                // left branch. All of them are left unconsumed.
                return@onKeyEvent false
            }.focusable(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The pager is only composed for a non-empty list. The indicator below is composed either
        // way.
        if (listModels.size > 0) HorizontalPager(
            count = listModels.size,
            modifier = Modifier.background(Color.Transparent),
            state = state,
            reverseLayout = false,
            userScrollEnabled = true,
        ) { page ->
            android.util.Log.d("TAG", "Carousel10301:recompose ${listModels[page].toString()}")

            val item = listModels[page]
            // remember keyed on item simply returns item, and re-runs whenever this page's item
            // changes.
            val dataModel = remember(item) { item }

            Card(
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
                modifier = Modifier.bringIntoViewIfChildrenAreFocused().background(Color.Transparent).fillMaxSize()
                    .graphicsLayer {
                        // Calculate the absolute offset for the current page from the
                        // scroll position. We use the absolute value which allows us to mirror
                        // any effects for both directions
                        val pageOffset = calculateCurrentOffsetForPage(page).absoluteValue

                        // We animate the alpha, between 50% and 100%
                        alpha = lerp(
                            start = 0.5f, stop = 1f, fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        )
                    },
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Each field is resolved through elementtype. A null description becomes an
                    // empty string so Text always gets a value.
                    val title = dataModel.getComposeTitle(elementtype)
                    val description = dataModel.getComposeDescription(elementtype) ?: ""
                    val age = dataModel.getComposeAge(elementtype)
                    val category = dataModel.getComposeCategoryName(elementtype)
                    val multiplayer = dataModel.getMultiplayer(elementtype)
                    val actiontype = dataModel.getActiontype()
                    // Position reported as the widget index in analytics
                    var pos = page
                    Column(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .width(400.dp)
                            .padding(
                                start = 12.dp, top = 132.dp,
                            ),

                        verticalArrangement = Arrangement.Top,
                    ) {

                        // This tests this page's own item, so each composed page shows or hides
                        // its title by its own item's source.
                        if (!(dataModel.source.equals("jioads"))) {

                            Text(
                                text = title,
                                modifier = Modifier.width(400.dp),
                                color = Color.White,
                                fontSize = 32.sp,
                                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                maxLines = 2,
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // The rating row and the description below are each shown only when this
                        // page's own item allows it for elementtype.
                        if (dataModel.toShowRatingControl(elementtype)) GameDetailsRatingCtgContol(
                            age, category, multiplayer, null
                        )
                        if (dataModel.toShowDescription(elementtype)) Text(
                            text = description,
                            modifier = Modifier.width(400.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                        Spacer(modifier = Modifier.height(25.dp))

                        // The button's third argument marks ad items. Its click handler reads
                        // listModels[selectedIndex] rather than this page's item, so a click acts
                        // on whichever page the collector last reported.
                        GameDetailsIntentButton(actiontype,
                            true,
                            dataModel.source.equals("jioads"),
                            Modifier
                                .clickable {
                                    // This shadows the page's item with the selected item. It
                                    // supplies the game fields for the analytics call further
                                    // down.
                                    val item = listModels[selectedIndex.intValue]
                                    if (!(listModels[selectedIndex.intValue].source.equals("jioads"))) {
                                        // Only the "slider" element type looks at action_type. All
                                        // other types log analytics and then open game details.
                                        if (elementtype == "slider") {
                                            val action = listModels[selectedIndex.intValue].action_type
                                            // For an action_type starting with "intent", the
                                            // click_url's "code" query parameter may select a
                                            // left-menu destination before any deeplink handling.
                                            if (action?.startsWith("intent") == true) {
                                                android.util.Log.d(
                                                    "TAG",
                                                    "Carousel10301: 243",
                                                )
                                                android.util.Log.d(
                                                    "TAG",
                                                    "Carousel10301: 243",
                                                )
                                                val clickUrl =
                                                    listModels[selectedIndex.intValue].click_url
                                                val uri = Uri.parse(clickUrl)
                                                val code = uri.getQueryParameter("code")
                                                android.util.Log.d(
                                                    "TAG",
                                                    "CategoryMenu:code " + code,
                                                )
                                                if (code != null) {

                                                    // A recognised code navigates to a left-menu item
                                                    // and returns, so deeplink handling is skipped. A
                                                    // null or unmatched code falls through to
                                                    // handleAllDeeplinkNavigation.
                                                    when (code) {
                                                        "2003" -> {
                                                            // When the controller is null the return still runs,
                                                            // so nothing else happens for this code.
                                                            controller?.navigate(MenuItem.ArenaMenuItem.title)

                                                            return@clickable
                                                        }

                                                        "2002" -> {
                                                            controller?.navigate(MenuItem.WatchMenuItem.title)
                                                            return@clickable
                                                        }

                                                        "2006" -> {
                                                            controller?.navigate(MenuItem.InstantMenuItem.title)
                                                            return@clickable
                                                        }

                                                        "2005" -> {
                                                            controller?.navigate(MenuItem.CloudMenuItem.title)
                                                            return@clickable
                                                        }
                                                    }

                                                }

                                                (SwitchScreens).handleAllDeeplinkNavigation(
                                                    context,
                                                    listModels[selectedIndex.intValue],
                                                    trackerViewModel = trackerViewModel
                                                )
                                            } else {
                                                // handleSliderClicks receives gamePlayLauncher,
                                                // which is what lets the result callback above
                                                // record the returning game.
                                                android.util.Log.d(
                                                    "TAG",
                                                    "Carousel10301: 252",
                                                )
                                                (SwitchScreens).handleSliderClicks(
                                                    listModels[selectedIndex.intValue],
                                                    context,
                                                    gamePlayLauncher,
                                                    tid,
                                                    trackerViewModel
                                                )
                                            }

                                        } else {
                                            // The analytics call runs before navigation, so the
                                            // click event is recorded first.
                                            android.util.Log.d(
                                                "TAG",
                                                "Carousel10301: 262",
                                            )
                                            // Analytics fields that come from games are null when
                                            // games is empty. pos is this page's index, so
                                            // widgetIndex is (page % n) + 1.
                                            trackerViewModel.insertAnalyticsData(
                                                "Game details Page",
                                                if (item.games.isNotEmpty()) item.games.get(0).id.toString() else null,
                                                "gh_s_gi",
                                                "Game Icon",
                                                if (item.games.isNotEmpty()) item.games.get(0).categories.name else null,
                                                ((pos % listModels.size) + 1).toString(),
                                                if (item.games.isNotEmpty()) item.games.get(
                                                    0
                                                ).categories.id.toString() else null,
                                                "",
                                                "Game details",
                                                "clk"
                                            )
                                            (SwitchScreens).navigateToGameDetailsActivity(
                                                context,
                                                listModels[selectedIndex.intValue],
                                                tid = tid,
                                                trackerViewModel = trackerViewModel
                                            )
                                        }
                                    } else {
                                        // Ad items skip every navigation path and only notify the
                                        // caller.
                                        onAdClick()
                                    }
                                }
                                .focusable(),

                            )


                    }
                }


            }
        }

        // The indicator overlays the pager at the bottom start, clipped to the extra-small shape.
        // It stays above the 405 dp height of the outer Box.
        Box(
            modifier = Modifier
                .padding(start = 12.dp, bottom = 80.dp)
                .graphicsLayer {
                    clip = true
                    shape = ShapeDefaults.ExtraSmall
                }
                .align(Alignment.BottomStart),
        ) {
            // The active dot follows selectedIndex. It updates only after the collector handles a
            // page change, not while a page is in mid-scroll.
            CarouselIndicator.IndicatorRow(
                itemCount = listModels.size,
                activeItemIndex = selectedIndex.intValue,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp),
            )
        }

    }

}
