/*
 * Renders the "Trailers & Screenshots" row: a title over a horizontal TV list of 206×116dp
 * thumbnails. Video entries show landscape game artwork from imagesList with a play badge instead
 * of their own image. Each thumbnail tracks its own focus to draw a white border. A click hands
 * both the full screenshot list and the chosen entry to screenshotsClick, which handles the
 * viewing. Nothing is drawn when screenshot is empty.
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.tv.foundation.lazy.list.itemsIndexed
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.home.IMAGE_FORMAT
import com.galsavik.jiogamestv.compose.models.AvailableIconSize
import com.galsavik.jiogamestv.compose.models.Screenshot
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(8.dp))
}

@Composable
fun ScreenshotTrailerItem(
    imagesList: List<AvailableIconSize>,
    screenshot: List<Screenshot>,
    screenshotsClick: (List<Screenshot>, Screenshot) -> Unit
) {

    if (screenshot.isEmpty()) {
        return
    }

    val stateIsGood = rememberTvLazyListState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Trailers & Screenshots",
            modifier = Modifier.padding(start = 4.dp),
            color = Color.White, fontSize = 12.sp,
            fontFamily = jioboldfont
        )
        Spacer(modifier = Modifier.height(12.dp))
        FocusGroup {
            TvLazyRow(
                modifier = Modifier
                    .restorableFocus()
                    .initiallyFocused(),
                state = stateIsGood,
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = PivotOffsets(parentFraction = 0.015f)
            ) {

                // Items are keyed by position and img, so keys stay distinct even when img values
                // repeat or are missing.
                itemsIndexed(
                    items = screenshot,
                    key = { index: Int, item: Screenshot -> "$index:${item.img ?: ""}" }) { _, item ->
                    Log.d("TAG", "ScreenshotTrailerItem:create ")

                    // This is false when isVideo is null or empty. It is true only when isVideo
                    // reads as the number 1.
                    val isHaveVideoImage =
                        if (!item.isVideo.isNullOrEmpty()) item.isVideo
                            ?.let { it.toIntOrNull() } == 1 else false
                    // Each focus flag lives inside a keyed item, so it stays with its screenshot
                    // while that screenshot keeps its position and img.
                    var isVideoImageFocused by remember { mutableStateOf(false) }
                    // Starts as the entry's own img and is replaced only for video entries.
                    var imgUrlScreenshot1 = item.img
                    // Videos show the landscape artwork from the icon sizes as their thumbnail
                    if (isHaveVideoImage || item.img?.let {
                            it.contains(
                                ".mp4"
                            )
                        } == true) {
                        // A null entry or null name makes !! throw. The catch ends the loop there
                        // and keeps whatever image was chosen before it.
                        try {
                            // Every entry is checked, and each landscape match overwrites the
                            // last. So the final landscape entry wins, and a video with no
                            // landscape entry keeps its own img.
                            for (availableIconSize in imagesList) {
                                // The subject is fixed to LANDSCAPE, so matching always happens on
                                // the name "landscape".
                                when (IMAGE_FORMAT.LANDSCAPE) {
                                    IMAGE_FORMAT.PORTRAIT -> {
                                        if (availableIconSize?.name!!
                                                .contentEquals("portrait")
                                        ) imgUrlScreenshot1 = availableIconSize.image
                                    }

                                    IMAGE_FORMAT.SQUARE -> {
                                        if (availableIconSize?.name!!
                                                .contentEquals("square")
                                        ) imgUrlScreenshot1 = availableIconSize.image

                                    }

                                    IMAGE_FORMAT.LANDSCAPE -> {
                                        if (availableIconSize?.name!!
                                                .contentEquals("landscape")
                                        ) imgUrlScreenshot1 = availableIconSize.image
                                    }
                                }
                            }
                        } catch (_: NullPointerException) {
                        }

                    }
                    // The Box is the thumbnail's exact size, so the play badge can be centred over
                    // the image.
                    Box(
                        modifier = Modifier
                            .width(206.dp)
                            .height(116.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Uses the same caching as the recommendation cards: memory and network
                        // on, disk off.
                        AsyncImage(
                            model = ImageRequest.Builder(
                                context = LocalContext.current
                            )
                                .data(imgUrlScreenshot1)
                                .placeholder(R.drawable.default_card_bg)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.DISABLED)
                                .networkCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .onFocusChanged {
                                    // Counts focus on the image or inside it and drives the 3dp
                                    // white border.
                                    isVideoImageFocused =
                                        it.isFocused || it.hasFocus
                                }
                                .clickable {
                                    Log.d("TAG", "ScreenshotTrailerItem: clicked")
                                    // Passes the whole list together with the chosen entry, so the
                                    // caller gets both the set and the selected position.
                                    screenshotsClick.invoke(screenshot, item)
                                }
                                .width(206.dp)
                                .height(116.dp)
                                .border(
                                    BorderStroke(
                                        3.dp, if (isVideoImageFocused) Color.White
                                        else
                                            Color.Transparent
                                    ),
                                    MaterialTheme.shapes.medium
                                )
                                .clip(RoundedCornerShape(12.dp)),
                            placeholder = painterResource(id = R.drawable.default_card_bg),
                            contentScale = ContentScale.FillBounds,
                        )

                        if (isHaveVideoImage || item.img?.let {
                                it.contains(
                                    ".mp4"
                                )
                            } == true) {
                            // A 30dp white circular badge. Padding applied after the background
                            // leaves a 4dp white ring around the icon.
                            Image(
                                painter = painterResource(id = R.drawable.ic_play_video),
                                contentDescription = "video image",
                                modifier = Modifier
                                    .size(30.dp)
                                    .background(Color.White, CircleShape)
                                    .padding(4.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
                // The trailing 44dp spacer lets the last thumbnail scroll clear of the right edge,
                // matching the row's 44dp start padding.
                item {
                    Spacer(modifier = Modifier.width(44.dp))
                }
            }
        }
    }
}
