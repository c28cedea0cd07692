/*
 * Shows a titled, horizontally scrolling row of portrait cards for recommended games on a TV
 * screen, and opens a game's detail screen when its card is clicked. The list is keyed by each
 * item. Every card tracks its own focus flag, which switches its white border on and off. The row
 * sits in a focus group so that focus can return to the row and start inside it. The tracker view
 * model obtained here is passed along with every navigation call.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapper
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

@Composable
fun SearchRecommendationItem(gameRecommendations: List<RecommendedGameItem>) {
    // An empty list draws nothing at all, not even the heading or the spacer.
    if (gameRecommendations.isEmpty()) return
    val context = LocalContext.current
    // The scroll position is remembered across recompositions, so the row keeps its offset while
    // cards change focus.
    var stateIsGood = rememberTvLazyListState()

    val trackerViewModel: TrackerViewModel = hiltViewModel()
    // A parentFraction of 0.015 holds the focused card near the start edge while scrolling: in a
    // row 1000 px wide, the pivot lies 15 px in from the start.
    val pivotOffsets = PivotOffsets(parentFraction = 0.015f)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = "Recommended Games",
            fontFamily = jioboldfont,
            color = Color.White,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // restorableFocus and initiallyFocused below come from this group's scope, so the row must
        // stay inside it.
        FocusGroup {
            TvLazyRow(
                modifier = Modifier.restorableFocus().initiallyFocused(),
                state = stateIsGood,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = pivotOffsets
            ) {
                // Each item is its own key, so two equal recommendation objects would give
                // duplicate keys, which lazy lists do not accept.
                items(
                    items = gameRecommendations,
                    key = { item: RecommendedGameItem -> item }) { item ->
                    val isFocused = remember { mutableStateOf(false) }
                    // onFocusChanged comes before focusable so it sees that card's own focus
                    // state, and the flag drives the border colour below. The border is drawn
                    // before the clip, so only the image is cut to 12 dp corners.
                    val modifier = Modifier
                        .onFocusChanged { isFocused.value = it.isFocused || it.hasFocus }
                        .focusable()
                        .clickable {
                            // The click passes the whole item plus the shared tracker view model
                            // to the navigation helper.
                            SwitchScreens.navigateToGameDetailsActivity(
                                context, item, trackerViewModel = trackerViewModel
                            )
                        }
                        .width(132.dp)
                        .height(176.dp)
                        .border(
                            BorderStroke(
                                3.dp,
                                if (isFocused.value) Color.White else Color.Transparent
                            ), MaterialTheme.shapes.medium
                        )
                        .clip(RoundedCornerShape(12.dp))

                    // The same default drawable serves as placeholder and error image. Images are
                    // cached in memory but not on disk. FillBounds stretches each image to exactly
                    // 132 by 176 dp, ignoring its aspect ratio.
                    AsyncImage(
                        modifier = modifier,
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                GameDetailsImageWrapper.getPortrait(
                                    item.available_icon_sizes,
                                    item.icon
                                )
                            )
                            .error(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        placeholder = painterResource(R.drawable.default_card_bg),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                // trailing item after the last recommendation
                item {
                    // With the 16 dp spacing between items, this spacer leaves 32 dp after the
                    // last card, so it can scroll clear of the row's end.
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}
