/*
 * Shows a horizontally paged, looping banner of slider items that responds to D-pad keys as well
 * as touch. One PagerState is shared by the pager, the key handler and the effect that maps the
 * current page back to an item index by modulo. Focus on the outer box or on any page's inner
 * focusable box sets one shared flag that turns every card's border white. Clicking a card logs an
 * analytics event built from the view model's selected section and game, then passes the item to
 * onClick. An activity-result launcher records a finished game as recently played and reports it
 * closed.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import android.app.Activity
import android.view.KeyEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import coil.compose.rememberAsyncImagePainter
import analytics.Tracker
import database2.MainFragmentDBSource
import kotlinx.coroutines.launch
import app.games.model.SliderItem

@Composable
fun ArenaBannerView(
    items: List<SliderItem>,
    modifier: Modifier = Modifier,
    trackerViewModel: TrackerViewModel,
    viewModel: ArenaHomeViewModel,
    onClick: (SliderItem) -> Unit
) {
    // Captured for the activity-result callback, which uses it to save the recently played game,
    // reach the preference manager and send the broadcast.
    val context = LocalContext.current

    // A large page count (30, or the item count when larger) lets the banner loop; pages map
    // onto items by modulo
    val pagerState = rememberPagerState(pageCount = {
        if (items.toList().size > 1) maxOf(30, items.size) else 1
    })

    // Item index of the page now shown, kept as currentPage modulo the item count; with 5 items,
    // page 12 gives index 2.
    val selectedIndex = remember {
        mutableIntStateOf(0)
    }
    // Scope tied to this composable, used to run the pager's suspending scroll calls from the
    // non-suspending key handler.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on currentPage and items.size, so every page change cancels and restarts the
    // collector; the empty catch also absorbs the CancellationException that this restart raises.
    LaunchedEffect(pagerState.currentPage, items.size) {
        try {
            snapshotFlow { pagerState.currentPage }.collect { index ->
                if (items.size > 0) {
                    // The size check above keeps the modulo from dividing by zero when the list is
                    // empty.
                    selectedIndex.intValue = index % items.size
                }
            }
        } catch (e: Exception) {
        }
    }

    // Written by both the outer box and every page's inner box; when true, all cards draw a white
    // border, not only the visible one.
    var isFocused by remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }
    val gamePlayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful result is handled; the id saved as recently played comes from the
        // returned extras and defaults to 0 when missing.
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data
            intent?.extras?.let { bundle ->
                RecentlyPlayedHelper.saveRecentlyPlayed(bundle.getInt("gameId", 0), context, MainFragmentDBSource())
            }
            // The closed game is read back from the preference manager's stored "gameId", not from
            // the result extras, then logged as closed through Tracker and broadcast with the
            // state "stopped".
            val gameIds = MyPreferenceManager.getInstance(context)
            if (gameIds != null) {
                Tracker.create(context, null, null).markGameClose("" + gameIds.getInt("gameId"))
                Common.sendLaunchStateBroadcast(
                    context,
                    gameIds.getInt("gameId"),
                    "stopped"
                )
            }

        }
    }


    // Key events from the focused page bubble up to this box; only ACTION_DOWN of left and right
    // is handled, and every other key or key-up returns false so default focus handling still
    // runs.
    Box(
        modifier = modifier
            .padding(start = 0.dp, top = 40.dp, end = 40.dp, bottom = 0.dp)
            .background(color = Color.Transparent)
            .fillMaxWidth()
            .height(241.dp)
            // D-pad left/right moves the banner one item at a time
            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    // An exception while reading the pager state is swallowed and the key still
                    // counts as consumed.
                    try {
                        // The pager animates to the next page; past the last page it jumps back
                        // to page 0 without animation.
                        val nextPage = pagerState.currentPage + 1
                        // With 5 items the page count is 30: right on page 29 gives 30, which
                        // fails this check, so the pager jumps to page 0, showing item 0 right
                        // after item 4.
                        if (nextPage < pagerState.pageCount) {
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
                    // Right is always consumed, so focus never leaves the banner to the right.
                    true
                } else if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                    try {
                        // Left never wraps. On page 0 the key is not consumed and focus can move
                        // out of the banner.
                        val nextPage = pagerState.currentPage - 1
                        if (nextPage >= 0) {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(nextPage)
                            }
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        false
                    }
                } else {
                    false
                }
            }
            .onFocusChanged {
                // hasFocus keeps the flag true while a child page holds focus, not only when this
                // box itself is focused.
                isFocused = it.isFocused || it.hasFocus
            }
    ) {
        // Snapshot of the items; with none, no pager is composed and the box stays empty.
        val mItems = items.toList()
        if (mItems.size > 0) {
            // A click reports the item of the page that drew the clicked card.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.background(color = Color.Transparent),
                userScrollEnabled = true,
                pageContent = { index ->
                    val item = remember(mItems[index % mItems.size]) {
                        // remember is keyed by the item at this slot, so the value refreshes when
                        // the list changes under the same page index; a click on the card logs
                        // section 0 as Sliders and any other as Categories, sending selectedGameId
                        // plus one.
                        mItems[index % mItems.size]
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 2.dp,
                                color = if (isFocused) Color.White else Color.Transparent,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = {
                                trackerViewModel.insertAnalyticsData(
                                    "Tournament detail page",
                                    item.itemId.toString(),
                                    if (viewModel.selectedSectionId == 0) "ahp_s_ti" else "ahp_c_ti",
                                    "Tournament Icon",
                                    "",
                                    (viewModel.selectedGameId + 1).toString(),
                                    "",
                                    "",
                                    if (viewModel.selectedSectionId == 0) "Sliders" else "Categories",
                                    "clk"
                                )
                                onClick(item)
                            })
                    ) {

                        // This inner box is the focus target the D-pad lands on; the parent's
                        // border and 12 dp rounded clip are applied before it draws, so its image
                        // is cut to those corners.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(241.dp)
                                .align(Alignment.TopEnd)
                                .onFocusChanged {
                                    isFocused = it.isFocused || it.hasFocus
                                }
                                .focusable()
                        ) {
                            // Coil loads landscapeThumbnail asynchronously; FillBounds stretches
                            // it to the full width and 241 dp height without keeping its aspect
                            // ratio.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    item.landscapeThumbnail
                                ),
                                "null", contentScale = ContentScale.FillBounds,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(241.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }

                })
        }
    }
}
