/*
 * Draws one game card for a row of recently played games, or a MoreCard when the game is flagged
 * as one. The card's image URL is held in state that a LaunchedEffect fills in: first from the
 * game's icon variant that matches the card's image format, else from its plain icon. Coil then
 * loads that URL at the card's pixel size. A shared debounce flag is cleared by the click handler
 * and set back by a second LaunchedEffect, which limits clicks to one per second. Coming-soon
 * games also get a date sticker laid over the image.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.MoreCard
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.delay

/**
 * size supplies the card's width and height in dp plus the imageFormat that picks the icon
 * variant; the default is 200 by 112 dp.
 */
@Composable
fun RecentlyPlayedImageCard(
    mRecentlyPlayed: Game,
    onClick: (Game) -> Unit,
    size: ItemCardSize = ItemCardSize(200, 112),
    elementtype: String,
    position: Int
) {
    // Apply debounce logic to avoid multiple rapid clicks
    val debouncedClick = remember { mutableStateOf(true) }

    // Runs when the composable enters the composition and again each time the flag changes
    LaunchedEffect(debouncedClick.value) {
        // Wait for 1 second
        delay(1000)

        // Set the clickable flag to true after delay
        debouncedClick.value = true
    }

    // Keying on the game resets the URL to empty when a different Game reaches this card, so the
    // old game's URL is not kept. The effect below then fills it in; until then the request
    // carries an empty URL with the placeholder drawable.
    val imageurl = remember(mRecentlyPlayed) {
        mutableStateOf("")
    }
    val density = LocalDensity.current
    // Converts the dp size to pixels for the Coil request, for example 200 dp at density 2.0 gives
    // 400 px and 112 dp gives 224 px.
    val maxWidthRw = with(density) { size.width.dp.toPx() }
    val maxHeightRw = with(density) { size.height.dp.toPx() }
    // Runs when the card enters composition and again whenever a different Game is passed to the
    // same card.
    LaunchedEffect(key1 = mRecentlyPlayed) {
        try {
            val availableIconSizes = mRecentlyPlayed?.availableIconSizes
            if (availableIconSizes != null && availableIconSizes.isNotEmpty()) {
                // The loop does not stop at the first match, so if several entries share the
                // matching name, the last one's image wins; a matched entry with a null image
                // writes an empty string.
                availableIconSizes.forEach { iconSize ->
                    // The card's image format decides which icon variant is used
                    when (size.imageFormat) {
                        IMAGE_FORMAT.PORTRAIT -> {
                            // A null entry or null name does not match and is skipped.
                            if (iconSize?.name == "portrait") {
                                imageurl.value = iconSize?.image ?: ""
                            }
                        }

                        IMAGE_FORMAT.SQUARE -> {
                            if (iconSize?.name == "square") {
                                imageurl.value = iconSize?.image ?: ""
                            }
                        }

                        IMAGE_FORMAT.LANDSCAPE -> {
                            if (iconSize?.name == "landscape") {
                                imageurl.value = iconSize?.image ?: ""
                            }
                        }

                        else -> {}
                    }
                }

            }
            // Falls back to the plain icon when the list is null or empty, no variant matched, or
            // the matched image was empty; a null or empty icon leaves the URL empty.
            if (imageurl.value.isEmpty() && mRecentlyPlayed.icon?.isNotEmpty() == true) {
                imageurl.value = mRecentlyPlayed.icon!!
            }
        } catch (_: NullPointerException) {
        }
    }
    // A more card shows only MoreCard at the same size, with no image, click handling or date
    // sticker.
    if (mRecentlyPlayed.isMoreCard) {
        MoreCard(width = size.width, height = size.height)
    } else {
        Box(
            modifier = Modifier
                .width(size.width.dp)
                .height(size.height.dp)
                .clip(shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The request is rebuilt on each recomposition, so it picks up the URL once the effect
            // sets it. Using the URL as both cache keys means cards showing the same URL share
            // cached copies.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(imageurl.value)
                .size(Size(maxWidthRw.toInt(), maxHeightRw.toInt()))
                .placeholder(R.drawable.default_card_bg)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(imageurl.value)
                .memoryCacheKey(imageurl.value)
                .build()
            // FillBounds stretches the image to the card's exact size without keeping its aspect
            // ratio.
            AsyncImage(
                modifier = Modifier
                    .width(size.width.dp)
                    .height(size.height.dp)
                    .clip(RoundedCornerShape(8.dp)).clickable {
                        Log.d("debouncedClick", "debouncedClick ${debouncedClick}")
                        // The first tap calls onClick and clears the flag. That changes the key of
                        // the first LaunchedEffect, which restarts it, and one second later the
                        // flag is true again, so taps within that second are ignored.
                        if (debouncedClick.value) {
                            onClick(mRecentlyPlayed)
                            debouncedClick.value = false
                        }
                    },
                model = imageRequest,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
            )
            // comingSoon is compared as a Double, so only a value of exactly 1.0 shows the
            // sticker.
            if (mRecentlyPlayed.comingSoon == 1.0) {
                val formattedDate =
                    mRecentlyPlayed.releaseDate?.let {
                        // The "dd MMMM yyyy" pattern gives day, full month name and year separated
                        // by single spaces, which the split below relies on.
                        Common.reformatDate(
                            it,
                            "dd MMMM yyyy"
                        )
                    }
                Log.d("TAG", "TransactionCard: $formattedDate")
                // A null release date or null formatted result becomes three empty strings, so the
                // three index reads below still find entries in that case.
                val dateParts: List<String> = formattedDate?.split(" ") ?: listOf("", "", "")


                // Extracting parts from the list
                val day = dateParts[0]
                val month = dateParts[1]
                val year = dateParts[2]

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The fixed 154 dp spacer pushes the sticker toward the right edge; on the
                    // default 200 dp card this leaves 46 dp for the 33 dp sticker.
                    Spacer(modifier = Modifier.width(154.dp))
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Sticker background, 33 by 25 dp, with the date text centred over it.
                        Image(
                            painter = painterResource(id = R.drawable.coming_sticky_date_hori),
                            contentDescription = "image description",
                            modifier = Modifier
                                .width(33.dp)
                                .height(25.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center), // Align the column to the center of the parent
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Shows the day and the first three letters of the month, for example
                            // day "07" with month "September" gives "07 Sep"; empty parts give
                            // just a space.
                            Text(
                                text = "$day ${month.take(3)}",
                                modifier = Modifier
                                    .height(12.dp)
                                    .align(Alignment.CenterHorizontally),
                                style = TextStyle(
                                    fontSize = 8.sp,
                                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                    fontWeight = FontWeight(700),
                                    color = Color(0xFF141414),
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
}
