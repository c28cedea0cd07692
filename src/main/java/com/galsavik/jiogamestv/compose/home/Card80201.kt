/*
 * Draws an 848 by 155 dp home-screen card that shows either a remote landscape image or a native
 * ad view, chosen by whether item.source equals "jioads". For ads, it looks up a Pair in the
 * shared adViewState map under adspot_key followed by eref_id. The CardView half is placed on
 * screen and the JioAdView half receives clicks. Focus on the card or any child turns a white
 * border on.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.cardview.widget.CardView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.models.homepage.DetailsModel

@Composable
fun Card80201(
    item: DetailsModel,
    adViewState: SnapshotStateMap<String, Pair<JioAdView, CardView>>? = null,
    eref_id: Int,
    modifier: Modifier = Modifier,
    itemPosition: Int
) {
    val context = LocalContext.current

    // The key is plain string concatenation, so adspot_key "abc" with eref_id 5 looks up "abc5".
    // Keying remember on adViewState reruns the lookup only when a different map instance is
    // passed. An entry added later to the same map is not picked up, and a missing entry or a null
    // map leaves the value null.
    val ad = remember(adViewState) {
        Log.d(
            "TAG",
            "Card80201: 61" + item.adspot_key + eref_id + itemPosition
        )
        mutableStateOf(adViewState?.get(item.adspot_key + eref_id)?.second)
    }

    // Takes the JioAdView half of the same pair, so it always matches the CardView above. The
    // click handler reads it to forward native ad clicks.
    val jioadView = remember(adViewState) {
        mutableStateOf(adViewState?.get(item.adspot_key + eref_id)?.first)
    }
    // Drives only the border colour: white while focused, transparent otherwise.
    var focusedState by remember {
        mutableStateOf(false)
    }
    val density = LocalDensity.current
    // These pixel sizes set the decode size for the image request. At density 2.0 they come to
    // 1696 by 484 px.
    val widthInPx = with(density) { 848.dp.toPx() }
    val heightInPx = with(density) { 242.dp.toPx() }
    val requestStateHoldFocus = remember { FocusRequester() }
    Card(
        modifier = Modifier
            .width(848.dp)
            .height(155.dp)
            .focusRequester(requestStateHoldFocus)
            .onFocusChanged { focusState ->
                if (focusState.isFocused || focusState.hasFocus) {
                    // hasFocus is also true when a focused child holds focus, such as the inner
                    // focusable Box or Image, so the border stays lit.
                    focusedState = true
                } else {
                    focusedState = false

                }
            }.clickable {
                // Only ad items react to a click. For any other source the click does nothing
                // here, and a null ad view is skipped through the safe calls.
                if (item.source == "jioads") {
                    jioadView?.value?.handleNativeAdClick()
                }
            }
            .border(
                width = 3.dp,
                color = if (focusedState) Color.White else Color.Transparent,
                shape = RoundedCornerShape(10.dp)
            )
            .clip(RoundedCornerShape(10.dp))
            .focusable()
            .background(Color.Transparent),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    ){
        // Every source other than "jioads", including a null one, takes the image path.
        if (item.source != "jioads") {
            Box(
                modifier = Modifier
                    .width(848.dp)
                    .height(155.dp)
                    .focusable(),  // Allow the Box to be focusable
                contentAlignment = Alignment.TopStart,
            ) {
                // elementtype is "category" when the item has a game and "slider" otherwise.
                val url =
                    item.getSliderImage(
                        imgFormat = IMAGE_FORMAT.LANDSCAPE,
                        elementtype = if (item.game != null) "category" else "slider"
                    )
                // The URL serves as both the memory and the disk cache key, so the same URL reuses
                // the cached bitmap. FillBounds stretches the image to the bounds without keeping
                // its aspect ratio.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .size(Size(widthInPx.toInt(), heightInPx.toInt()))
                            .memoryCacheKey(url)
                            .diskCacheKey(url)
                            .build()
                    ),
                    contentDescription = "null",
                    modifier = Modifier
                        .width(848.dp)
                        .height(242.dp)
                        .align(alignment = Alignment.Center)
                        .clip(RoundedCornerShape(10.dp))
                        .focusable(),
                    contentScale = ContentScale.FillBounds
                )

            }

        } else {
            // When no CardView was found under the key, this Box stays empty.
            Box(
                modifier = Modifier
                    .width(848.dp)
                    .height(242.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                ad.value?.let { cardView ->
                    AndroidView(
                        factory = {
                            // Detach the cached view from any previous parent before reusing it
                            cardView.apply {
                                // The factory runs when the AndroidView first enters composition.
                                // It returns the cached CardView instance from the map, not a new
                                // view.
                                removeSelf(this@apply)
                            }
                        },


                        modifier = Modifier
                            .fillMaxWidth()
                            .height(155.dp)
                            .focusable(),
                    )
                }
            }
        }
    }
}
