/*
 * Draws a home-row card with the item's one-based rank as a large outlined grey numeral behind a
 * 127×170 dp poster loaded through Coil. The box widens by 90 dp once the rank has two digits. The
 * poster gets a white border while isFocused is true, and it passes clicks to onClick but drops
 * repeats for one second.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import kotlinx.coroutines.delay

/**
 * position is zero-based and the rank shown is position + 1. The box width comes from
 * mItemCardSize.width, but the poster is always 127×170 dp whatever mItemCardSize.height holds.
 */
@Composable
fun ImageCardWithNumberBehind(
    position: Int,
    mDetailsModel: DetailsModel,
    mItemCardSize: ItemCardSize,
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    onClick: (DetailsModel) -> Unit,
) {
    // This is true while a click may go through. The click handler sets it false before calling
    // onClick, so any further tap in the next second is ignored.
    val debouncedClick = remember { mutableStateOf(true) }
    // Re-arms the flag one second after it changes
    LaunchedEffect(debouncedClick.value) {
        // Setting the flag to false restarts this effect, so the one-second wait counts from the
        // click. On first composition it only writes true again.
        delay(1000)
        debouncedClick.value = true
    }
    // The URL depends on the card size's imageFormat, which defaults to PORTRAIT.
    val imageUrl = getImageUrl(mDetailsModel, mItemCardSize.imageFormat)
    // This is the poster box in pixels, used as Coil's decode size. At density 2.0 it comes to
    // 254×340 px.
    val widthPX = with(LocalDensity.current) { 127.dp.toPx() }
    val heightPX = with(LocalDensity.current) { 170.dp.toPx() }

    // For example, position 8 shows 9 and (8+1)/10 is 0, so the base width is kept. Position 9
    // shows 10, which gives 1 and adds 90 dp.
    Box(
        modifier = modifier
            .bringIntoViewIfChildrenAreFocused()
            .width(
                // Extra room for the rank number once it has two or more digits
                if ((position + 1) / 10 == 0) mItemCardSize.width.dp else (mItemCardSize.width + 90).dp,
            )
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // The number is drawn before the poster, so the poster paints over it. The Stroke draw
        // style outlines the digits instead of filling them, and font padding is turned off for
        // the 166 sp glyphs in a 160 dp area anchored bottom-left.
        Text(
            text = "${position + 1}",
            modifier = Modifier
                .padding(start = 12.dp)
                .height(160.dp)

                .align(Alignment.BottomStart),
            fontSize = (166).sp,

            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color(0xFFA1A1A1),
                fontSize = (166.sp),
                drawStyle = Stroke(
                    width = 5f,
                    join = StrokeJoin.Round
                ),
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // For a more card the request gets Unit instead of the URL. All three cache levels are
        // enabled.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(if (mDetailsModel.isMoreCard) Unit else imageUrl)
                .size(Size(widthPX.toInt(), heightPX.toInt()))
                .placeholder(R.drawable.default_card_bg)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(127.dp)
                .height(170.dp)
                .background(Color.Transparent)
                .border(
                    BorderStroke(
                        3.dp, if (isFocused) Color.White else Color.Transparent

                    ),
                    RoundedCornerShape(8.dp)
                )
                .clickable { if (debouncedClick.value) { debouncedClick.value = false; onClick(mDetailsModel) } }
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.TopEnd),
            placeholder = painterResource(id = R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * The preview renders a single outlined numeral at 167 sp, one size above the card's 166 sp.
 */
@Preview
@Composable
fun textP() {
    Text(
        text = "8",
        modifier = Modifier
            .height(160.dp),

        fontSize = (167).sp,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = Color(0xFFA1A1A1),
            fontSize = (167.sp),
            drawStyle = Stroke(
                width = 5f,
                join = StrokeJoin.Round
            ),
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}
