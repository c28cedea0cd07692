/*
 * A focusable card for a home row that shows an item's artwork and, when the item has a video URL
 * and stays focused, widens and plays a preview. Focus changes drive a LaunchedEffect that, after
 * two-second delays, first sets imageExpand (switching to landscape art and animating the width)
 * and then showImage (hiding the still so the player shows). Left or right D-pad presses reset
 * these flags and bring the preview back a second later only if the card still holds focus. Items
 * with no video skip the effect and render ImageCard instead.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import android.view.KeyEvent
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CardVideoImage(
    modifier: Modifier,
    lable: String,
    mDetailsModel: DetailsModel,
    onClick: (DetailsModel, String) -> Unit,
    mItemCardSize: ItemCardSize = ItemCardSize(200,112),
    elementtype: String,
    viewtype: Int,
    position: Int,
) {
    // Set by the player's callback and cleared on every focus change; while true, the still image
    // is drawn again over the player.
    val videoEnded = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    // Mirrors real focus and is only written in onFocusChanged, so the D-pad reset of isFocused
    // leaves it alone and the delayed coroutine can check whether the card still holds focus.
    val cardFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // A plain local rebuilt on each composition; when empty, the effect returns early and no
    // player is created.
    var videoUrl = ""
    if ((mDetailsModel.videoUrl ?: "").isNotEmpty()) {
        videoUrl = mDetailsModel.videoUrl ?: ""
        Log.d("ExoPlayerWithThumbnail", "CardVideoImage: $lable ${mDetailsModel.name} $videoUrl")
        Log.d("ExoPlayerWithThumbnail", "CardVideoImage: $lable ${mDetailsModel} $videoUrl")
    }
    val imageExpand = remember { mutableStateOf(false) }
    val showImage = remember { mutableStateOf(false) }
    val imageUrl = getImageUrl(mDetailsModel, IMAGE_FORMAT.PORTRAIT)
    val landscapeImageUrl = getImageUrl(mDetailsModel, IMAGE_FORMAT.LANDSCAPE)
    // The memory and disk cache keys equal the loaded URL, so portrait and landscape art are
    // cached apart; view types 10305 and 40205 always load the landscape URL.
    val imagePainter = rememberAsyncImagePainter(ImageRequest.Builder(context)
        .data(
            if (imageExpand.value || viewtype == 10305 || viewtype == 40205
            ) landscapeImageUrl else imageUrl
        )
        .placeholder(R.drawable.default_card_bg) // Shown while loading
        .error(R.drawable.default_card_bg) // Shown if loading fails
        .memoryCacheKey(
            if (imageExpand.value || viewtype == 10305 || viewtype == 40205 ) {
              landscapeImageUrl
            } else {
                imageUrl
            }
        )
        .diskCacheKey(
            if (imageExpand.value || viewtype == 10305 || viewtype == 40205
            ) landscapeImageUrl else imageUrl
        )
        .build())

    // Expanding animates over 1000 ms, while collapsing uses tween(0) and snaps back at once.
    val transition = updateTransition(imageExpand.value, label = "LikeButtonTransition")
    val starSize by transition.animateDp(
        transitionSpec = { if (targetState) tween(1000) else tween(
            0
        ) }, label = "StarSize"
    ) { state ->
        if ( viewtype == 10305 || viewtype == 40205 ) {
            mItemCardSize.width.dp
        } else if (state) {
            (mItemCardSize.width * 2).dp // Bigger size (star-like animation)
        } else {
            mItemCardSize.width.dp  // Rectangle size
        }
    }

    // The effect restarts whenever isFocused flips, cancelling pending delays, so focus lost
    // before two seconds never expands the card. On losing focus both flags drop at once. With
    // focus held from t=0, the card expands at 2 s and the image hides at 4 s.
    LaunchedEffect(isFocused.value) {
        if (videoUrl.isEmpty()) {
            return@LaunchedEffect
        }
        if (isFocused.value) {
            delay(2000) // Show image for 2 seconds
        }
        imageExpand.value = isFocused.value
        if (isFocused.value) {
            delay(2000) // Delay for 2 seconds before hiding the image
        }
        showImage.value = isFocused.value
    }

    Box(
        modifier = modifier
            .width(starSize)
            .height(mItemCardSize.height.dp)
            .border(
                3.dp,
                if (isFocused.value) Color.White else Color.Transparent,
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .onFocusChanged {
                // hasFocus also counts focus held by a child, such as the player.
                isFocused.value = it.isFocused || it.hasFocus
                cardFocused.value = isFocused.value
                videoEnded.value = false
            }
            .onKeyEvent { event ->
                when (event.key.nativeKeyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val nativeKeyCode = event.nativeKeyEvent
                        if (nativeKeyCode.action == KeyEvent.ACTION_DOWN) {
                            // Clearing all three flags stops the preview and collapses the card at
                            // once when the user scrolls sideways.
                            isFocused.value = false
                            imageExpand.value = false
                            showImage.value = false
                            coroutineScope.launch(Dispatchers.Main) {
                                delay(1000)
                                if (cardFocused.value) isFocused.value = true

                            }
                        }
                    }
                    else -> {}
                }
                // Returning false leaves the key unconsumed, so focus can still move to the
                // neighbouring card.
                false
            }
            .clickable { onClick(mDetailsModel, elementtype) }
            .focusable()
    ) {
        // Show the video when focused
        if (isFocused.value && videoUrl.isNotEmpty()) {
            // The player is created as soon as the card is focused, but the still image stays on
            // top of it until showImage turns true.
            CustomVideoPlayer(isFocused.value, videoUrl, { onClick(mDetailsModel, elementtype) },
                videoEnded = {
                    videoEnded.value = it
                })
        }
        // Show the image if the video is not focused or has ended
        if (!(showImage.value && videoUrl.isNotEmpty() && !videoEnded.value)) {
            if (videoUrl.isNotEmpty()) {
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            } else {
                // Items without a video fall back to ImageCard, which passes its clicked item on
                // with this card's elementtype.
                ImageCard(
                    mDetailsModel,
                    { onClick.invoke(it, elementtype) },
                    mItemCardSize,
                    elementtype,
                    position
                )
            }
        }
    }
}
