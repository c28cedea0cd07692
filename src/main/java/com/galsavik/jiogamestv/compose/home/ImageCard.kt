/*
 * Renders a fixed-size, rounded, clickable image card for a DetailsModel and chooses which image
 * URL it loads. ImageCard takes its URL from getImageUrl, or from the model's own image_url for
 * "slider" elements, then has Coil load it at the card's pixel size. While loading it shows a
 * shimmer, and on error it shows an icon-with-title fallback. One shared boolean state gates
 * clicks: a click sets it to false, and a LaunchedEffect keyed on it sets it back to true after
 * one second. Cards flagged isMoreCard render MoreCard instead, and nothing is drawn when size
 * asks for a number on the background.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.compose.common.MoreCard
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GameIconModel
import kotlinx.coroutines.delay

@Composable
fun ImageCard(
    mDetailsModel: DetailsModel,
    onClick: (DetailsModel) -> Unit,
    size: ItemCardSize = ItemCardSize(
        width = 200,
        height = 112,
    ),
    elementtype: String,
    position: Int,
    modifier: Modifier = Modifier
) {
    // Starts as true so the first tap is accepted, and remember keeps the value across
    // recompositions of this card.
    val debouncedClick = remember { mutableStateOf(true) }

    // Clicks are accepted again one second after this effect starts
    LaunchedEffect(debouncedClick.value) {
        // The effect is keyed on the value, so setting it to false restarts the effect and
        // re-enables clicks one second after the tap; the first run, on true, only writes true
        // again.
        delay(1000)
        debouncedClick.value = true
    }

    // Converts the dp size to pixels with the current density for the Coil request; for example,
    // 200 dp at density 2.0 gives 400 px.
    val widthPx = with(LocalDensity.current) { size.width.dp.toPx() }
    val heightPx = with(LocalDensity.current) { size.height.dp.toPx() }
    var imageUrl = getImageUrl(mDetailsModel, size.imageFormat)
    // Slider elements prefer the model's own image_url and keep the size-list result only when
    // image_url is null or empty.
    if (elementtype == "slider") {
        if (!mDetailsModel.image_url.isNullOrEmpty()) {
            imageUrl = mDetailsModel.image_url!!
        }
    }

    // The card is only drawn when no number is shown on the background
    if (!size.toShowNumberOnBackGround) {


        if (mDetailsModel.isMoreCard) {
            MoreCard(size.width, size.height)
        } else {
            val clickableModifier = Modifier
                .width(size.width.dp)
                .height(size.height.dp)
                .clip(RoundedCornerShape(15.dp)) // Apply rounded corner shape
                .clickable {
                    Log.d("debouncedClick", "debouncedClick $debouncedClick")
                    // Taps during the one-second cooldown are dropped, so a quick double tap calls
                    // onClick only once.
                    if (debouncedClick.value) {
                        onClick(mDetailsModel)
                        debouncedClick.value = false
                    }

                }


            // Show the image with its own loading and error content

            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .size(Size(widthPx.toInt(), heightPx.toInt())) // Request the card's size in pixels
                    .memoryCacheKey(imageUrl) // Cache key based on image URL
                    .diskCacheKey(imageUrl) // Cache key for disk
                    .diskCachePolicy(CachePolicy.ENABLED) // Enable disk caching
                    .build(),
                contentDescription = null,
                modifier = clickableModifier, // Apply size, rounded corners and click handling
                contentScale = ContentScale.FillBounds,
                content = {
                    when (painter.state) {
                        is AsyncImagePainter.State.Loading -> Box(
                            Modifier
                                .border(
                                    1.dp,
                                    Color(0xFFA1A1A1),
                                    shape = RoundedCornerShape(15.dp)
                                )
                                .clip(
                                    RoundedCornerShape(15.dp)
                                )
                                .shimmerEffect(RoundedCornerShape(15.dp))
                        )

                        is AsyncImagePainter.State.Error -> {
                            // If the load fails, the card shows an icon-and-title view of the same
                            // model instead of a blank box.
                            GameIconLoaderWithTitle(mDetailsModel)
                        }

                        else -> { // Loaded or empty
                            SubcomposeAsyncImageContent()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Returns the image of the last entry whose name matches the requested format ("portrait",
 * "square" or "landscape"), because the loop keeps going after a match. With no match, or no
 * usable size list, it falls back to the model's icon.
 */
fun getImageUrl(mDetailsModel: DetailsModel, imageFormat: IMAGE_FORMAT): String {
    var url = ""
    try {
        // The model's own size list is used first; the first game's sizes are used only when that
        // list is null, not when it is empty.
        var sizesList: List<GameIconModel?>? = mDetailsModel.available_icon_sizes
        if (sizesList == null) {
            if (mDetailsModel.games != null && mDetailsModel.games.isNotEmpty()) {
                sizesList = mDetailsModel.games[0].available_icon_sizes
            }
        }
        if (sizesList != null && sizesList.isNotEmpty()) {
            sizesList.let {
                for (sizeM in it) {
                    when (imageFormat) {
                        // A null entry or name does not match and is passed over.
                        IMAGE_FORMAT.PORTRAIT -> if (sizeM != null && sizeM.name == "portrait")
                            url = sizeM.image

                        IMAGE_FORMAT.SQUARE -> if (sizeM != null && sizeM.name == "square")
                            url = sizeM.image

                        IMAGE_FORMAT.LANDSCAPE -> if (sizeM != null && sizeM.name == "landscape")
                            url = sizeM.image
                    }
                }
            }
        }
        // An empty url here means no entry matched; for example, LANDSCAPE was requested but only
        // a square entry exists.
        if (url.isEmpty())
            url = mDetailsModel.icon

    } catch (ignored: NullPointerException) {

    }
    // A NullPointerException inside the lookup is swallowed, so the caller gets whatever url held
    // when it was thrown, which can still be the initial value.
    return url
}
