/*
 * Builds search rows in two ways. The class feeds the home response's jgsData games into
 * RecommenedTvLazyRow, with GameClickAction for clicks, ItemKeyFunction for keys and a new
 * GameCardContent for each card. The top-level composable draws a titled TV row of Results cards
 * itself: each card tracks its own focus to draw a white border, opens game details on click, and
 * overlays a short release-date badge when the game is marked coming soon. Horizontal scroll
 * gestures on that row are turned into scrollBy calls on its list state.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsImageWrapper
import com.galsavik.jiogamestv.compose.home.RecommenedTvLazyRow
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// ── Search results ────────────────────────────────────────────────────────────

internal class SearchResultsItem(
    private val isComingFromTemplateActivity: Boolean,
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel,
) {
    /**
     * The scope parameter is not read; the row is built only from homeResponse and the constructor
     * values.
     */
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        Log.d("TAG", "HomePage: results")
        // remember keeps the first snapshot of games, so later changes to homeResponse do not
        // refresh it. The !! throws if jgsData is null, while a null games list just means no row
        // is drawn.
        val movieList = remember { homeResponse.jgsData!!.games?.toMutableStateList() }
        // Nothing in this class writes this state, so the hasFocus value passed below stays false.
        val visibilityTrigger = remember { mutableStateOf(false) }
        if (movieList != null) {
            // The arguments after hasFocus are positional: title, an empty string, the items,
            // click handler, key function, element type, and a lambda that builds a fresh
            // GameCardContent for each item.
            RecommenedTvLazyRow(
                Modifier.padding(start = if(isComingFromTemplateActivity) 0.dp else 0.dp, top = if(isComingFromTemplateActivity) 0.dp else 0.dp),
                hasFocus = visibilityTrigger.isVisible(),
                homeResponse.element_name,
                "",
                items = movieList!!,
                GameClickAction(context, tid, trackerViewModel),
                ItemKeyFunction,
                homeResponse.element_type,
                { item, index -> GameCardContent(homeResponse, context, tid, trackerViewModel)(item, index) }
            )
        }
    }

    /**
     * Reads the state's value during composition, so the caller is subscribed to its changes.
     */
    private fun MutableState<Boolean>.isVisible(): Boolean = value
}

/**
 * Emits nothing for an empty list. The title defaults to empty, but an empty title still lays out
 * its Text and the 12 dp spacer.
 */
@Composable
fun SearchResultsItem(gameRecommendations: List<Results>, title: String = "") {
    if (gameRecommendations.isEmpty()) return
    val context = LocalContext.current
    val listState = rememberTvLazyListState()
    // The Hilt-provided tracker is passed to every card's navigation call.
    val model: TrackerViewModel = hiltViewModel()
    // A plain local, not state, so it restarts at zero on each recomposition.
    var offset = 0f
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = jioboldfont,
            modifier = Modifier.padding(start = 4.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        FocusGroup {
            // PivotOffsets with parentFraction 0.015 keeps the focused card about 1.5% of the row
            // width from the start edge as focus moves. restorableFocus and initiallyFocused come
            // from the enclosing FocusGroup scope.
            TvLazyRow(
                modifier = Modifier.restorableFocus().initiallyFocused().scrollable(
                    orientation = Orientation.Horizontal,
                    // Scroll gestures are forwarded to the row in the opposite direction
                    state = rememberScrollableState { delta ->
                        offset += delta
                        // scrollBy suspends, so each delta launches its own main-thread coroutine.
                        // For example, a delta of 30 px scrolls the list by -30 px.
                        CoroutineScope(Dispatchers.Main).launch {
                            listState.scrollBy(value = -delta)
                        }
                        // Returning the full delta reports it as consumed, so none of it is passed
                        // on to parent scrollables.
                        delta
                    }

                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                state = listState,
                pivotOffsets = PivotOffsets(parentFraction = 0.015f)
            ) {
                // One card per result, read from the list by its index.
                items(count = gameRecommendations.size) { index ->
                    val results = gameRecommendations[index]

                    // Per-card focus flag, remembered in the item's slot so it survives
                    // recomposition while the card stays composed.
                    var isFocused = remember { mutableStateOf(false) }
                    Box(contentAlignment = Alignment.TopStart) {
                        // The URL is the landscape variant that GameDetailsImageWrapper picks from
                        // the available sizes, with a null icon passed as an empty string. Memory
                        // and network caching are enabled and the disk cache is off, so an image
                        // dropped from memory is fetched from the network again.
                        val imageRequest = ImageRequest.Builder(LocalContext.current)
                            .data(
                                GameDetailsImageWrapper.getLandScape(
                                    results.available_icon_sizes,
                                    results.icon ?: ""
                                )
                            ).placeholder(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build()

                        // Modifier order matters: focus and click handling wrap the whole 206 by
                        // 116 dp area. The border is drawn with MaterialTheme's medium shape
                        // before the 12 dp clip is applied to the content.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = null,
                            modifier = Modifier
                                .onFocusChanged {
                                    // The card counts as focused when it or any child has focus,
                                    // which turns the border white.
                                    isFocused.value = it.isFocused || it.hasFocus
                                }
                                .clickable {
                                    // No pid or tid is passed here, so the navigation function's
                                    // defaults apply, unlike the calls in GameClickAction.
                                    SwitchScreens.navigateToGameDetailsActivity(
                                        context,
                                        results,
                                        trackerViewModel = model
                                    )
                                }
                                .width(206.dp)
                                .height(116.dp)
                                .border(
                                    BorderStroke(
                                        3.dp, if (isFocused.value) Color.White else Color.Transparent
                                    ), MaterialTheme.shapes.medium
                                )
                                .clip(RoundedCornerShape(12.dp)),
                            placeholder = painterResource(R.drawable.default_card_bg),
                            contentScale = ContentScale.FillBounds
                        )

                        Log.d("TAG", " coming soon: ${results.comingSoon}")
                        // comingSoon is nullable; only true shows the badge, and null or false
                        // skip it.
                        if (results.comingSoon == true) {

                            // A null releaseDate leaves datetime null; otherwise the date is
                            // reformatted as day, full month name and year, separated by spaces.
                            val datetime = results.releaseDate?.let {
                                Common.reformatDate(
                                    it,
                                    "dd MMMM yyyy"
                                )
                            }

                            Log.d("TAG", "TransactionCard: " + datetime)

                            // Destructuring needs at least three tokens. The fallback of three
                            // empty strings covers a missing date and produces a label of a single
                            // space.
                            val datetime_arr = datetime?.split(" ") ?: listOf<String>("", "", "")

                            val (day, month, year) = datetime_arr

                            // Keeps the day and the first three letters of the month, so a month
                            // token of September shows as Sep; the year is dropped.
                            var date_month =
                                day + " " + month.take(3)

                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The 154 dp spacer pushes the badge toward the card's right edge;
                                // 154 plus the 33 dp badge ends at 187 dp, inside the 206 dp card.
                                Spacer(
                                    modifier = Modifier
                                        .width(154.dp)
                                )
                                Box(contentAlignment = Alignment.TopStart) {
                                    // The sticker image is the badge background; the Column,
                                    // centred in the same Box, lays the date text over it.
                                    Image(
                                        painter = painterResource(R.drawable.coming_sticky_date_hori),
                                        contentDescription = "image description",
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier
                                            .width(33.dp)
                                            .height(25.dp)
                                            .align(Alignment.Center),
                                    )

                                    Column(
                                        modifier = Modifier
                                            .align(Alignment.Center),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                    ) {

                                        // The fully qualified material3 Text is needed because
                                        // Text is imported from tv material3. The 12 dp height
                                        // matches the 12 sp line height, so one line fits on the
                                        // 25 dp badge.
                                        androidx.compose.material3.Text(
                                            text = date_month,
                                            modifier = Modifier
                                                .height(12.dp)
                                                .align(Alignment.CenterHorizontally),
                                            style = TextStyle(
                                                color = Color(0xFF141414),
                                                fontSize = 8.sp,
                                                fontWeight = FontWeight(700),
                                                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                                textAlign = TextAlign.Justify,
                                                lineHeight = 12.sp,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Adds one empty entry after the cards, so the row holds the result count plus
                // one.
                item {
                }
            }
        }
    }

}
