/*
 * Renders one "coming soon" game tile as a fixed-size stack built from a RecentlyPlayed item. It
 * picks an artwork URL, splits the formatted release date into day and month for a small badge at
 * the top right, and shows the name in a bar along the bottom. A remembered boolean follows the
 * image's focus and turns a white border on or off. Clicks pass the same item back through
 * onClick.
 */
package com.galsavik.jiogamestv.compose.comingSoon.Cards

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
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

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.wallet.ordinal
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.Common

/**
 * Draws one tile for mResults; focusRequester lets the caller move focus onto the image, and size
 * sets only the image's width and height, not the outer box.
 */
@Composable
fun VerticalCSCard(
    focusRequester: FocusRequester,
    mResults: RecentlyPlayed,
    onClick: (RecentlyPlayed) -> Unit,
    size: ItemCardSize = ItemCardSize(
        width = 128,
        height = 171,
    )
) {
    var mIcon = ""
    // Prefer the portrait artwork, otherwise fall back to the generic icon
    try {
        // The loop never stops early, so if several entries are named "portrait" and have an
        // image, the last one wins.
        mResults.availableIconSizes?.forEach { it ->
            if (it?.name == "portrait") {
                if (it?.image != null)
                    mIcon = it.image as String
            }
        }
        if (mIcon.isEmpty())
            // Runs only when no portrait image was found and mIcon is still empty.
            mIcon = mResults.icon.toString()
    } catch (e: NullPointerException) {
    }
    // Remembered across recompositions; true while the image is focused or just after a click, and
    // it drives the border colour.
    val mState = remember {
        mutableStateOf(false)
    }
    val date = mResults.releaseDate?.let { Common.reformatDate(it, "dd MMMM yyyy") }
    Log.d("TAG", "TransactionCard: " + date)
    // With no release date, three empty strings stand in, so the indexing below still works and
    // the badge shows blank text.
    val dateParts = date?.split(" ") ?: listOf<String>("","","")
    // With the "dd MMMM yyyy" pattern, a space split gives the day number, then the month name,
    // then the year.
    val day = dateParts[0]
    val month = dateParts[1]
    val year = dateParts[2]
    day.toIntOrNull()?.let { it.ordinal() }
    // Clipping the outer box rounds the corners of everything stacked inside it, including the
    // badge and the name bar.
    Box(modifier = Modifier
        .width(128.dp)
        .height(171.dp)
        .clip(RoundedCornerShape(8.dp), )
        , contentAlignment = Alignment.TopStart){
        // The drawable is passed both to the request and as a painter, so it shows while the
        // artwork is still loading.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(mIcon)
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.default_card_bg),
            modifier = Modifier
                .width(size.width.dp)
                .height(size.height.dp)
                .border(
                    BorderStroke(
                        3.dp,
                        if (mState.value)
                            Color.White
                        else
                            Color.Transparent
                    ),
                    shape = MaterialTheme.shapes.medium
                )
                .clip(RoundedCornerShape(12.dp))
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // onFocusChanged sits before focusable() in the chain, so it sees focus
                    // changes on the image and keeps mState in step with them.
                    mState.value = it.isFocused
                }
                .clickable {
                    // Setting mState here shows the border on click even without a focus event,
                    // and the next focus change resets it.
                    mState.value = true
                    onClick(mResults)
                }
                .focusable(),
            contentScale = ContentScale.FillBounds
        )
        Row(modifier = Modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
            // The 92dp spacer pushes the 24dp badge to start at 92dp, so its right edge sits at
            // 116dp, 12dp short of the tile's 128dp edge.
            Spacer(modifier = Modifier.width(92.dp))
            Box(contentAlignment = Alignment.TopStart){
                Image(
                    painter = painterResource(id = R.drawable.coming_soon_sticky_date),
                    contentDescription = "image description",
                    modifier = Modifier
                        .width(24.dp)
                        .height(30.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
                // The text column is laid over the badge image; its 3dp spacer plus the 9dp and
                // 10dp text rows add up to 22dp, which fits inside the 30dp badge height.
                Column(modifier = Modifier.align(Alignment.TopCenter), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
                    Spacer(modifier = Modifier.height(3.dp))
                    Text(
                        modifier = Modifier
                            .height(9.dp)
                            .align(Alignment.CenterHorizontally),
                        text = day,
                        style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFF141414),
                            textAlign =TextAlign.Justify,
                            ),
                    )
                    // The month name is the second part of the split date; the year part is not
                    // shown anywhere on the tile.
                    Text(
                        modifier = Modifier
                            .height(10.dp)
                            .align(Alignment.CenterHorizontally),
                        text = month,
                        style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFF141414),
                            textAlign =TextAlign.Justify,
                        ),
                    )
                }
            }
        }
        // The bar is aligned to the bottom of the box, so it covers the lowest 32dp of the artwork
        // across the full tile width.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.BottomStart).width(128.dp).height(32.dp).background(
            color = Color(0xFF5F5A5A),
            shape = RoundedCornerShape(0.dp)
        ),) {
            // When the name is null, the bar is still drawn but has no text in it.
            mResults.name?.let {
                Text(
                    modifier = Modifier.width(128.dp),
                    text = it,
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color = Color(0xFFFFFFFF),
                        textAlign =TextAlign.Center,
                    )
                )
            }
        }
    }

}
