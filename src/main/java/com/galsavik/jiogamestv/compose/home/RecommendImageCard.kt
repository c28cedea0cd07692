/*
 * Draws one recommended-game card, either a MoreCard or a clickable rounded image sized from
 * mItemCardSize. An effect keyed on the item picks an image URL from available_icon_sizes whose
 * name matches the card's image format, falls back to the item's icon, and stores it in remembered
 * state that the image request reads. A second effect, keyed on a boolean flag, re-enables clicks
 * one second after a click clears the flag, so taps within that second are ignored.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.MoreCard
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import kotlinx.coroutines.delay

@Composable
fun RecommendImageCard(
    mRecommendedGameItem: RecommendedGameItem,
    onClick: (RecommendedGameItem) -> Unit,
    mItemCardSize: ItemCardSize = ItemCardSize(200, 112, IMAGE_FORMAT.LANDSCAPE),
    elementtype: String,
    position: Int
) {
    // Clicks are accepted again one second after the effect starts
    val debouncedClick = remember { mutableStateOf(true) }
    // Keyed on the flag's value, so the click handler setting it to false restarts this effect;
    // setting true while already true starts nothing new.
    LaunchedEffect(debouncedClick.value) {
        delay(1000)
        debouncedClick.value = true
    }

    // Keyed on the item, so a new item starts again from an empty URL before the effect below
    // fills it in.
    val imageUrl = remember(mRecommendedGameItem) { mutableStateOf("") }
    val density = LocalDensity.current
    // Converts dp to pixels for the decode size, e.g. 200 dp at density 2.0 gives 400 px; toInt
    // then truncates any fraction.
    val widthPx = with(density) { mItemCardSize.width.dp.toPx() }
    val heightPx = with(density) { mItemCardSize.height.dp.toPx() }

    // Runs when the card enters composition and again whenever a different item is passed to
    // the same card.
    LaunchedEffect(mRecommendedGameItem) {
        try {
            mRecommendedGameItem?.available_icon_sizes?.let {
                if (it.isNotEmpty()) {
                    // The loop never breaks, so if several entries share the wanted name, the last
                    // one's image is used.
                    for (data in it) {
                        when (mItemCardSize.imageFormat) {
                            IMAGE_FORMAT.PORTRAIT -> {
                                // A null entry or name does not match and is skipped.
                                if (data?.name == "portrait") {
                                    imageUrl.value = data.image
                                }
                            }

                            IMAGE_FORMAT.SQUARE -> {
                                if (data?.name == "square") {
                                    imageUrl.value = data.image
                                }
                            }

                            IMAGE_FORMAT.LANDSCAPE -> {
                                if (data?.name == "landscape") {
                                    imageUrl.value = data.image
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the list is null, empty or has no entry of the wanted format.
            if (imageUrl.value.isEmpty()) {
                imageUrl.value = mRecommendedGameItem.icon
            }
        } catch (e: NullPointerException) {
        }
    }
    // This branch shows neither the image nor the click handler.
    if (mRecommendedGameItem.isMoreCard) {
        MoreCard(mItemCardSize.width, mItemCardSize.height)
    } else {
        // Until the effect sets a URL, the request carries an empty string and the placeholder is
        // shown; the URL also serves as both cache keys, so cards showing the same URL share
        // cached entries.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl.value)
                .size(widthPx.toInt(), heightPx.toInt())
                .placeholder(R.drawable.default_card_bg)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .memoryCacheKey(imageUrl.value)
                .diskCacheKey(imageUrl.value)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(mItemCardSize.width.dp)
                .height(mItemCardSize.height.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = {
                    Log.d("debouncedClick", "debouncedClick " + debouncedClick)
                    if (debouncedClick.value) {
                        onClick(mRecommendedGameItem)
                        // Clearing the flag restarts the effect above, which sets it back to true
                        // after 1000 ms.
                        debouncedClick.value = false

                    }

                }),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds
        )

    }

}
