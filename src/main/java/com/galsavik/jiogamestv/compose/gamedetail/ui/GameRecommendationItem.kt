/*
 * Renders the "More like this" row: a title over a horizontal TV list of 132×176dp portrait game
 * cards, where clicking a card opens that game's detail screen. Each card keeps its own focus
 * flag, which decides whether a white border is drawn. The FocusGroup wrapper, with
 * restorableFocus and initiallyFocused on the row, governs where focus lands when the row is
 * entered. Nothing is drawn for an empty list, not even the title.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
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
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(8.dp))
}

@Composable
fun GameRecommendationItem(
    gameRecommendations: List<RecommendedGameItem>,
    trackerViewModel: TrackerViewModel,
) {
    if(gameRecommendations.isEmpty())return
    val context = LocalContext.current
    var stateIsGood = rememberTvLazyListState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "More like this",
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = jioboldfont
        )

        Spacer(modifier = Modifier.height(12.dp))

        FocusGroup {
            // A parentFraction of 0.015 places the focused card at 1.5% of the row's width from
            // its start edge as focus moves along. The 16dp spacing separates the cards.
            TvLazyRow(
                modifier = Modifier.restorableFocus().initiallyFocused(),
                state = stateIsGood,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = PivotOffsets(
                    parentFraction = 0.015f
                )
            ) {
                // Cards are keyed by the RecommendedGameItem objects themselves, so Compose
                // matches card state to items by equality rather than by position.
                items(
                    count = gameRecommendations.size,
                    key = { index ->
                        gameRecommendations[index]
                    }
                ) { index ->
                    val game = gameRecommendations[index]
                    // Remembered inside the keyed item, so the flag stays with its game when the
                    // list changes.
                    val isFocused = remember { mutableStateOf(false) }

                    Log.d("TAG", "gameRecommendations:create ")
                    // Memory and network caching stay on while Coil's disk cache is off, so images
                    // are reused only while they remain in the memory cache. The placeholder shows
                    // until the portrait image loads.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(
                                GameDetailsImageWrapper.getPortrait(game.available_icon_sizes, game.icon)
                            )
                            .placeholder(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .onFocusChanged {
                                // hasFocus also counts a focused descendant, so the border stays
                                // on while focus is anywhere inside the card.
                                isFocused.value = it.isFocused || it.hasFocus
                            }
                            .clickable {
                                // Opens the detail screen for this game and tags the source as
                                // MoreLikeThis for the tracker.
                                SwitchScreens.navigateToGameDetailsActivity(
                                    context,
                                    game,
                                    source = SwitchScreens.SourceType.MoreLikeThis,
                                    trackerViewModel = trackerViewModel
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
                            .clip(RoundedCornerShape(12.dp)),
                        placeholder = painterResource(R.drawable.default_card_bg),
                        contentScale = ContentScale.FillBounds
                    )
                }

                item {
                }
            }
        }
    }

}
