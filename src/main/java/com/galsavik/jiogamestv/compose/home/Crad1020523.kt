/*
 * Renders a TV home-row game card that widens when it gains D-pad focus and, if a video URL is
 * given, swaps its thumbnail for an inline video. The focus callback sets isFocused. A
 * LaunchedEffect keyed on isFocused then sets the image, width and video flags two seconds apart,
 * and those flags decide what the Box draws. A left or right key press resets this chain, and a
 * one-second coroutine turns it back on if the card still holds focus. While the card is focused,
 * an overlay at the bottom shows the game name and a metadata row built by
 * GameDetailsRatingCtgContol.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import android.view.KeyEvent
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.core.animateDp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerUAageText
import com.galsavik.jiogamestv.compose.common.RoundedDotSeparator
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A click passes mDetailsModel and elementtype unchanged to onClick. isLastItem only adds end
 * padding while the card is focused.
 */
@Composable
fun Card1020523(
    mDetailsModel: DetailsModel,
    elementtype: String,
    videoUrl: String?,
    imagePortrait: String,
    imageLandscape: String,
    isLastItem: Boolean,
    onClick: (DetailsModel,String)->Unit
) {
    
    val context = LocalContext.current

    LaunchedEffect(Unit) { Log.d("ExoPlayerWithThumbnail", "Card1020523: ${mDetailsModel}")}
    var isFocused = remember { mutableStateOf(false) }
    val cardFocused = remember { mutableStateOf(false) }
    val imagePortraitChange = remember { mutableStateOf(false) }
    var showImage = remember { mutableStateOf(false) }
    var imageExpand = remember { mutableStateOf(false) }
    val videoEnded = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // These pixel values size the Coil request. Width is 474 dp when expanded and 200 dp
    // otherwise, and height is always 266 dp. Despite the field names, this matches the card's
    // animated width and fixed height.
    val heightImageLandscape = with(LocalDensity.current) { 474.dp.toPx() }
    val heightImageportrait =with(LocalDensity.current) { 200.dp.toPx() }
    val widthImage = with(LocalDensity.current) { 266.dp.toPx() }
    // imagePortraitChange follows focus, so the card shows the landscape image only while
    // focused.
    val currentImage = if (imagePortraitChange.value) imageLandscape else imagePortrait
    // The data and cache keys follow imagePortraitChange and the size follows imageExpand, so each
    // focus step asks for a new load. default_card_bg is shown while loading and on failure.
    val painter: Painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(data = currentImage)
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .memoryCacheKey(if (imagePortraitChange.value)
                imageLandscape
            else imagePortrait)
            .diskCacheKey(if (imagePortraitChange.value)
                imageLandscape
            else imagePortrait)
            .size(if (imageExpand.value)
                Size(
                    width = heightImageLandscape.toInt(),
                    height = widthImage.toInt()
                )
            else Size(
                width = heightImageportrait.toInt(),
                height = widthImage.toInt()
            ))
            .build()
    )

    Log.d("ExoPlayerWithThumbnail", "Card1020523: $isLastItem" )


    // Collapsing uses tween(0), so an unfocused card snaps back to 200 dp at once. Expanding takes
    // 1000 ms to reach 474 dp.
    val transition = updateTransition(imageExpand.value, label = "LikeButtonTransition")
    val starSize by transition.animateDp(
        label = "StarSize",
        transitionSpec = {
            if (this.targetState)
                tween(1000)
            else tween(0)
        }) {
        if (it) 474.dp else 200.dp
    }

    // On focus: switch to the landscape image, then expand the card, then reveal the video
    LaunchedEffect(isFocused.value) {
        Log.d("ExoPlayerWithThumbnail", "Card1020523:  $isLastItem" )
        // Because the effect is keyed on isFocused, losing focus during either delay cancels this
        // block and restarts it with false, which clears all three flags at once with no wait.
        // Example: focus at 0 s gives the landscape image at 0 s, the widening at 2 s and the
        // video reveal at 4 s.
        imagePortraitChange.value = isFocused.value
        if (isFocused.value ) {
            delay(2000)
        }
       imageExpand.value = isFocused.value
        if (isFocused.value) {
            delay(2000)
        }
        showImage.value = isFocused.value
    }

    // This is recomputed only when isFocused changes. The 270 dp end padding applies only while
    // this card is the last item and is focused.
    val isLast by remember(isFocused.value) { derivedStateOf { isLastItem && isFocused.value } }
    // Padding comes before width, so the 270 dp is added outside the animated width. The border
    // and the clip use the same 15 dp corners.
    val cardSize = Modifier
        .padding(end = if(isLast) 270.dp else 0.dp)
        .width(starSize)
        .height(266.dp).border(width = 2.dp, color = if(isFocused.value) Color.White else Color.Transparent, RoundedCornerShape(15.dp)).clip(
            RoundedCornerShape(15.dp)
        )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = cardSize
            .onFocusChanged {
                // hasFocus is also true when a descendant holds focus, so the card stays expanded
                // in that case. cardFocused keeps the real focus state for the key handler's
                // delayed check. videoEnded is reset so the thumbnail can be hidden again on each
                // new focus.
                isFocused.value = it.isFocused || it.hasFocus
                cardFocused.value = isFocused.value
                videoEnded.value = false
            }
            .onKeyEvent {
                if ((it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                            it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) &&
                    it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN
                ) {
                    // Clearing isFocused restarts the LaunchedEffect, which also switches back to
                    // the portrait image. The width then drops to 200 dp through tween(0).
                    isFocused.value = false
                    imageExpand.value = false
                    showImage.value = false
                    // If focus has not left the card after 1 s (no neighbour that way), the card
                    // is shown as focused again.
                    coroutineScope.launch(context = Dispatchers.Main) {
                        delay(1000)
                        if (cardFocused.value) isFocused.value = true
                    }
                }
                // Returning false leaves the key event unconsumed, so focus can still move to the
                // neighbouring card.
                false
            }
            .clickable { onClick(mDetailsModel, elementtype) }
            .focusable()

    ) {
        // The player is composed only while the card is focused and the URL is non-empty, so
        // losing focus removes it from composition. The value its callback reports is stored in
        // videoEnded.
        if(isFocused.value && !videoUrl.isNullOrEmpty()) {
            CustomVideoPlayer(
                isFocused = isFocused.value,
                videoUrl = videoUrl,
            ) {
                videoEnded.value = it
            }
        }
        // Hides the thumbnail only after showImage is set, about 4 s into focus. It comes back
        // when the URL is null or empty or when the player reports that the video ended.
        if (!showImage.value || videoUrl.isNullOrEmpty() || videoEnded.value) {
            // The image is drawn after the player in the same Box, so it covers the video whenever
            // this condition holds.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        if(isFocused.value) {
            // The background box is stretched from the top of the text column to the card bottom.
            // The videocard_background image therefore sits only behind the text and grows with
            // it.
            ConstraintLayout(modifier = Modifier.align(Alignment.BottomStart)) {
                val (box, descColumn) = createRefs()
                Box(
                    modifier = Modifier
                        .constrainAs(box) {
                            top.linkTo(descColumn.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .paint(
                            painter = painterResource(
                                R.drawable
                                    .videocard_background
                            ),
                            contentScale = ContentScale.FillBounds
                        )
                )
                Column(
                    Modifier.constrainAs(descColumn) {
                        bottom.linkTo(parent.bottom, margin = 10.dp)
                        start.linkTo(parent.start, margin = 10.dp)

                    },
                ) {
                    // The name is skipped when it is null or empty, but the 10 dp spacer below is
                    // still added.
                    if (mDetailsModel.game?.name?.isNotEmpty() == true)
                    Text(
                        text = mDetailsModel.game?.name?:"",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily =FontFamily(
                            Font(R.font.jiotype_bold)
                        ),
                        maxLines = 2,
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    // The player text is chosen like this: both flags give "Multiplayer, Local
                    // Co-op", only local_co_op gives "Local Co-op", only is_multi_player gives
                    // "Multi Player", and neither gives "Single Player". Rating and APK size are
                    // passed as null, so those parts of the row never appear on this card.
                    GameDetailsRatingCtgContol(
                        mDetailsModel.game?.age_rating,
                        mDetailsModel.categories?.name,
                        if (mDetailsModel.is_multi_player &&
                            mDetailsModel.local_co_op)
                            "Multiplayer, Local Co-op" else if (mDetailsModel.local_co_op)"Local Co-op" else if (mDetailsModel.is_multi_player)
                            "Multi Player" else "Single Player",
                        null,
                        null
                    )
                }
            }

        }
    }
}

/**
 * Lays out one centred row of metadata with dot separators. Rating and age each add their own
 * trailing separator, so a missing one leaves no stray dot.
 */
@Composable
private fun GameDetailsRatingCtgContol(
    age: String?,
    category: String?, player: String, rating: String?,
    apkSize: String? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        if (rating != null) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Image(
                    painter = painterResource(id = R.drawable.rating_star),
                    contentDescription = "rating star",
                    Modifier.offset(y = -1.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = rating, color = Color.White)
                Spacer(modifier = Modifier.width(4.dp))
                RoundedDotSeparator()
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        if (age != null) {
            RoundedCornerUAageText(text = "U/A ${age}", fontFamily = jiomediumfont, fontSize = 9.sp, textColor = Color.White)
            Spacer(modifier = Modifier.width(4.dp))
            RoundedDotSeparator()
            Spacer(modifier = Modifier.width(4.dp))
        }
        // Category always appears, as empty text when null. It is always followed by a dot before
        // the player text.
        Text(text = category?:"", fontSize = 9.sp, fontFamily = jiomediumfont, color = Color.White)
        Spacer(modifier = Modifier.width(4.dp))
        RoundedDotSeparator()
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = player, fontSize = 9.sp, fontFamily = jiomediumfont, color = Color.White)
        // An APK size of "0" is treated the same as a missing one and adds nothing to the row.
        if(apkSize!=null && apkSize!="0"){
            Spacer(modifier = Modifier.width(4.dp))
            RoundedDotSeparator()
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = apkSize, fontSize = 9.sp, fontFamily = jiomediumfont, color = Color.White)
        }
    }
}
