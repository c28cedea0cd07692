/*
 * Shows a titled horizontal TV row of recommended-game cards and returns early without drawing
 * anything when the list is empty. Each card loads a landscape image, draws a white border while
 * it or a child has focus, and opens the game details screen on click. Drag gestures on the row
 * are turned into manual scrolls of the shared list state. Each card also registers an
 * activity-result callback: on an OK result it saves the returned game as recently played, marks
 * the game closed in analytics and broadcasts a "stopped" launch state.
 */
package com.galsavik.jiogamestv.compose.gamedetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.ExperimentalTvFoundationApi
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapper
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import analytics.Tracker
import config.LayoutConfig
import database2.MainFragmentDBSource
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalTvFoundationApi::class, ExperimentalTvMaterial3Api::class)
@Composable
fun CategoryRecommendationItem(
    gameRecommendations: MutableList<RecommendedGameItem>,
    trackerViewModel: TrackerViewModel,
) {
    // This runs on every composition, before the empty check, so it runs even when no row is
    // drawn.
    LayoutConfig.initialize()
    // An empty list composes nothing, not even the "Recommended games" title or the spacer.
    if (gameRecommendations.isEmpty()) {
        return
    }
    val context = LocalContext.current
    // The list state is remembered across recompositions and is the same object the drag handler
    // below scrolls, so gestures and focus-driven scrolling move one position.
    var stateIsGood = rememberTvLazyListState()
    var offset = 0f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        Text(
            text = "Recommended games",
            fontFamily = jioboldfont,
            fontSize = 12.sp,
            color = Color.White,
            modifier = Modifier.padding(start = 4.dp)

        )

        Spacer(modifier = Modifier.height(12.dp))


        // restorableFocus and initiallyFocused are modifiers from the FocusGroup scope and are
        // applied to the row as a whole, not to single cards.
        FocusGroup{
            // PivotOffsets(0.015F) keeps the focused card's start at 1.5% of the row width, for
            // example about 15 px from the left edge on a 1000 px row.
            TvLazyRow(
                state = stateIsGood,
                pivotOffsets = PivotOffsets(
                    0.015F
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .restorableFocus()
                    .initiallyFocused()
                    .scrollable(
                        state = rememberScrollableState { delta ->
                            offset += delta // Track virtual position

                            // scrollBy suspends, so it has to run in a coroutine. The list moves
                            // by -delta, and returning delta tells the scrollable that the whole
                            // delta was consumed.
                            CoroutineScope(Dispatchers.Main).launch {
                                stateIsGood.scrollBy(-delta)
                            }

                            delta
                        },
                        orientation = Orientation.Horizontal
                    )
            ) {
                // Cards are built by index, so each slot reads its item from the mutable list at
                // that index when it composes.
                items(gameRecommendations.size) { index ->
                    val item = gameRecommendations[index]


                    // Focus is kept per card slot. It decides whether the border below is white or
                    // transparent.
                    var isFocused by remember { mutableStateOf(false) }

                    // The launcher is registered once per card. Its callback only acts on
                    // RESULT_OK; cancelled or failed results are ignored.
                    val gamePlayLauncher =
                        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                val data: Intent? = result.data
                                val extras: Bundle? = data?.extras
                                if (extras != null) {
                                    // The game id comes from the result extras and falls back to 0
                                    // when the key is missing.
                                    RecentlyPlayedHelper.saveRecentlyPlayed(
                                        extras.getInt("gameId", 0),
                                        context,
                                        MainFragmentDBSource()
                                    )

                                    if (item.platform == "CLOUD") {
                                        val exited = extras.getBoolean("isGSGame", false)
                                    }
                                }

                                // If preferences are null, this skips both the close tracking and
                                // the broadcast. Both use the gameId stored in preferences, not
                                // the one from the result extras.
                                val preferences = MyPreferenceManager.getInstance(context)
                                preferences?.let {
                                    // Track game closure with the stored gameId
                                    Tracker.create(context, null, null)
                                        .markGameClose("" + it.getInt("gameId"))

                                    // The id sent with the "stopped" state is the same preference
                                    // value used for the close event just above.
                                    Common.sendLaunchStateBroadcast(context, it.getInt("gameId"), "stopped")
                                }
                            }
                        }

                    // Memory and network caching are on but disk caching is off, so after the
                    // memory cache is cleared the landscape image is fetched again. The default
                    // card background is set both on the request and as the composable
                    // placeholder.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(GameDetailsImageWrapper.getLandScape(item.available_icon_sizes, item.icon))
                            .placeholder(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .onFocusChanged {
                                Log.d("TAG", "ScreenshotTrailerItem: " + it.isFocused)
                                // The flag also becomes true when a child of the card holds focus,
                                // not only the card itself.
                                isFocused =
                                    it.isFocused || it.hasFocus // Update focus state
                            }
                            .clickable {
                                // Navigation tags the launch with the Recommended source and
                                // passes along the tracker view model.
                                SwitchScreens.navigateToGameDetailsActivity(context, item,source = SwitchScreens.SourceType.Recommended, trackerViewModel = trackerViewModel)
                            }
                            .width(206.dp)
                            .height(116.dp)
                            .border(

                                border = BorderStroke(
                                    3.dp,
                                    if (isFocused) Color.White else Color.Transparent
                                ),
                                shape = MaterialTheme.shapes.medium
                            )
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.FillBounds, // Stretch the image to fill the bounds
                        placeholder = painterResource(id = R.drawable.default_card_bg)
                    )
                }
                // This adds one empty slot after the last card, so the row holds
                // gameRecommendations.size + 1 items.
                item {
                }
            }
        }
    }
}
