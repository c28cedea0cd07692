/*
 * Shows a full-screen viewer for a list of screenshots: a blurred backdrop of the current image, a
 * bottom strip of thumbnails that slides in and out, and a title drawn on top. Three remembered
 * states are shared across the tree. imageSelected picks the backdrop image, index is the position
 * in the filtered list used for left and right steps, and showControls shows or hides the strip.
 * Focusing a thumbnail writes both index and imageSelected. Hiding the strip moves focus to the
 * backdrop, so key handling continues there.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.models.Screenshot
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * If selecteditem is not in the filtered list, for example because its img ends in ".mp4", index
 * starts at -1. A right step then moves to 0, and a left step does nothing.
 */
@Composable
fun ScreenShotsScreen(allscreenshots: List<Screenshot>, selecteditem: Screenshot, onBack: () -> Unit) {

    // Starts from selecteditem.img. It is remembered without keys, so a different selecteditem
    // passed on a later recomposition does not reset it.
    val imageSelected = remember { mutableStateOf(selecteditem.img) }

    // The row starts scrolled to the first item with no offset, not at the selected screenshot.
    val state = rememberTvLazyListState(0, 0)

    // A plain local, not remembered, so it restarts at 0 on every recomposition while the scroll
    // lambda adds deltas to it.
    var offset = 0f

    var showControls by remember {
        mutableStateOf(true)
    }

    // Reading imageSelected.value here subscribes this composable, so each new selection reloads
    // the backdrop painter.
    val painter = rememberAsyncImagePainter(imageSelected.value)

    val imageFocusRequester = remember { FocusRequester() }

    // Runs after every change of showControls. Only the hide case requests focus, because
    // otherwise the focused thumbnail would leave the tree with the strip and no node would
    // receive D-pad keys.
    LaunchedEffect(showControls) {
        if (!showControls) {
            imageFocusRequester.requestFocus()
        }
    }


    // Keeps entries whose img is null or does not end in ".mp4". For example, [a.jpg, b.mp4,
    // c.jpg] becomes [a.jpg, c.jpg], so index 1 refers to c.jpg.
    val screenshotItemList = allscreenshots.filter { it.img == null || !it.img!!.endsWith(".mp4") }

    // indexOf compares by Screenshot equality against the filtered list. It is remembered without
    // keys, so it is computed once.
    val index = remember {
        mutableStateOf(screenshotItemList.indexOf(selecteditem))
    }

    Log.d("TAG", "LengthOfList " + screenshotItemList.size)
    Log.d("TAG", "Index " + index)

    Box(
        modifier = Modifier
            .background(Color(0xFF111111))
    ) {
        // Blurred full-screen backdrop of the selected screenshot; left/right step through the list
        Image(
            painter = painter,
            contentDescription = "null",
            modifier = Modifier
                .focusRequester(imageFocusRequester)
                .handleDPadKeyEvents(
                    {
                        // The lower bound stops at 0. The img is re-read from the list so the
                        // backdrop follows the new index.
                        if (index.value > 0) {
                            index.value = index.value - 1
                            imageSelected.value = screenshotItemList[index.value].img
                        }
                    },
                    {
                        // The upper bound stops at size - 1. With two items, index 1 is the last
                        // step.
                        if (index.value < screenshotItemList.size - 1) {
                            index.value = index.value + 1
                            imageSelected.value = screenshotItemList[index.value].img
                        }
                    },
                    null,
                    { showControls = true },
                    { showControls = false }
                )
                .focusable()
                .fillMaxSize()
                .blur(
                    radiusX = 15.dp,
                    radiusY = 15.dp,
                ),
            contentScale = ContentScale.Crop
        )

        // Compose delivers key events from the focused thumbnail up through its ancestors, so
        // these handlers see keys pressed while the strip has focus. The fourth and fifth
        // callbacks set showControls to true and false, as on the backdrop, and the sixth calls
        // onBack. The enter and exit lambdas slide by the strip's full height.
        AnimatedVisibility(
            visible = showControls,
            modifier = Modifier
                .handleDPadKeyEvents(
                    null,
                    null,
                    null,
                    { showControls = true },
                    { showControls = false },
                    { onBack() }
                )
                .align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }) {
            // userScrollEnabled = false turns off the list's own gesture scrolling, so only the
            // scrollable modifier below moves it.
            TvLazyRow(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0x80595959))
                    .padding(10.dp)
                    .width(836.dp)
                    .height(139.dp)
                    .scrollable(
                        // Applies the scroll gesture to the list state in the opposite direction
                        state = rememberScrollableState { delta ->
                            offset += delta
                            // Each delta starts a new coroutine on the main dispatcher. The list
                            // state scrolls outside the gesture callback.
                            CoroutineScope(Dispatchers.Main).launch {
                                state.scrollBy(-delta)

                            }
                            // Returning the full delta reports it as wholly consumed, so nothing
                            // is passed on to parents.
                            delta
                        },
                        orientation = Orientation.Horizontal
                    ),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically,
                userScrollEnabled = false

            ) {
                // position is captured per item so the focus callback can write it into index.
                items(screenshotItemList.size) {
                    val position = it
                    val item = screenshotItemList[it]
                    val img = item.img
                    val isFocused =
                        remember {
                            mutableStateOf(false)

                        }

                    // Each thumbnail owns a requester, so focus can be placed on the one that
                    // matches the current image.
                    val focusRequester = remember {
                        FocusRequester()
                    }


                    // The key is the MutableState object itself, which stays the same instance.
                    // The effect therefore runs once when the item enters composition, not on each
                    // selection change. It focuses the item whose img equals the selection at that
                    // moment.
                    DisposableEffect(imageSelected) {
                        if (imageSelected.value == item.img) {
                            focusRequester.requestFocus()
                        }
                        onDispose {  }
                    }

                    Box(modifier = Modifier
                        .width(194.dp)
                        .height(107.dp)
                    ) {
                        // Display each image
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(img)
                                .error(R.drawable.default_card_bg)
                                .networkCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.DISABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .focusProperties { }
                                .onFocusChanged {
                                    Log.d("TAG", "ScreenshotTrailerItem: " + it.isFocused)
                                    // Drives the white 3 dp border. A thumbnail that is not
                                    // focused gets a transparent border of the same width, so its
                                    // size does not change.
                                    isFocused.value = it.isFocused
                                    if (it.isFocused) {
                                        // Focusing a thumbnail changes the backdrop through the
                                        // shared imageSelected state. The index used by left and
                                        // right follows the focused thumbnail.
                                        index.value = position
                                        // Writing the shared state recomposes the backdrop painter
                                        // with this img.
                                        imageSelected.value = item.img
                                    }
                                }
                                .focusable()
                                .clickable {
                                    if (item.img?.endsWith(".mp4") == true) {
                                    }
                                }
                                .width(194.dp)
                                .height(107.dp)
                                .border(
                                    BorderStroke(
                                        3.dp,
                                        if (isFocused.value) Color.White else Color.Transparent
                                    ),
                                    MaterialTheme.shapes.medium
                                )
                                .clip(RoundedCornerShape(12.dp)),
                            placeholder = painterResource(id = R.drawable.default_card_bg),
                            contentScale = ContentScale.FillBounds
                        )


                        // Overlays a centered play icon on thumbnails whose img ends in ".mp4".
                        if (item.img?.endsWith(".mp4") == true) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_play_video),
                                contentDescription = "video image",
                                modifier = Modifier
                                    .size(34.dp)
                                    .background(Color.White, CircleShape)
                                    .padding(4.dp)
                                    .align(Alignment.Center)
                            )
                        }

                    }
                }
            }
        }

        // The title is declared last in the Box, so it draws above the backdrop and the strip. It
        // is right-aligned, with a 40 dp end inset.
        Text(
            text = "Screenshots",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp, end = 40.dp),
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = jioboldfont, // Apply font here
            textAlign = TextAlign.End
        )
    }

}
