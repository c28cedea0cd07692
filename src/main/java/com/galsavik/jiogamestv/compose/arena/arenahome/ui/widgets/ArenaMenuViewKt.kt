/*
 * Draws a fixed-size 270 by 161 dp card with an image panel on the left and, on the right, a live
 * countdown pill, a title, a one-line description and a bottom caption. The countdown is kept in
 * composition state, seeded from the end time, and a launched coroutine lowers it once per second.
 * The pill is shown only while that value is positive, so it disappears by itself when the count
 * reaches zero. Changing the end time resets the state and restarts the coroutine, since both are
 * keyed on it.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * endTime is read as epoch seconds, because it is compared with the current clock divided by 1000,
 * and a value of zero or below means no timer. For example, an endTime 90 seconds ahead gives a
 * starting count of 90 and the pill shows for about 90 seconds, while an endTime in the past gives
 * a negative count and no pill.
 */
@Composable
fun ArenaCronRushCardView1(
    endTime: Int,
    title: String,
    description: String,
    icon: String,
    completedValue: String
) {
    val showTopBorder = remember { mutableStateOf(false) }

    // Timer state
    var timerValue by remember(endTime) { mutableStateOf(
        if (endTime > 0) (endTime - System.currentTimeMillis() / 1000) else 0L
    ) }
    var timerRunning by remember(endTime) { mutableStateOf(true) }

    // Update timer every second
    LaunchedEffect(endTime) {
        // The loop counts down by subtracting one per tick instead of rereading the clock, so the
        // value follows elapsed delays rather than wall time; a starting count of zero or less
        // skips the loop entirely.
        while (timerValue > 0) {
            // delay suspends without blocking the main thread, and the coroutine is cancelled when
            // the card leaves composition or endTime changes, which stops the loop.
            kotlinx.coroutines.delay(1000)
            timerValue -= 1
        }
        timerRunning = false
    }

    // Width and height are fixed, and the clip rounds the corners of everything drawn inside,
    // including the left image panel.
    Row(
        modifier = Modifier
            .width(270.dp)
            .height(161.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color(0xFF2B2B2B)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .width(114.dp)
                .height(161.dp)
                .background(color = Color(0xFFF40000)),
            contentAlignment = Alignment.TopStart
        ) {
            // The image loads asynchronously from the icon string, showing the bundled card
            // background until the load finishes.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(icon)
                    .placeholder(R.drawable.default_card_bg)
                    .build(),
                contentDescription = null,
                modifier = Modifier.align(alignment = Alignment.Center),
                placeholder = painterResource(R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds
            )
        }
        // Inside the Row, fillMaxSize takes whatever width is left after the 114 dp panel, 156 dp
        // here, and the children below are layered in a Box so each places itself through its own
        // alignment and padding.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Timer display at top end
            if (timerValue > 0) {
                // The first padding offsets the pill from the card edge and the second insets its
                // content; a corner radius far larger than half the 21 dp height makes the ends
                // fully round.
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(top = 8.dp, end = 8.dp)
                        .width(97.dp)
                        .height(21.dp)
                        .background(color = Color(0x80757575), shape = RoundedCornerShape(165.dp))
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.stop_watch),
                        contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    // formatTime receives the remaining whole seconds; with a single line and
                    // ellipsis, a long result is cut off rather than growing the fixed-size pill.
                    Text(
                        text = "Ends ${formatTime(timerValue)}",
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Start,
                            lineHeight = 13.sp,
                        )
                    )
                }
            }
            // Title and description are stacked by top padding, 45 and 68 dp, rather than by a
            // column, so changing one offset can make them overlap.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 45.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    color = Color(0xFFFFFFFF),
                    lineHeight = 14.sp,
                )
            )
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 68.dp, end = 12.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 9.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    fontWeight = FontWeight(250),
                    color = Color(0xC7FFFFFF),
                    lineHeight = 12.sp,
                )
            )
            // The caption is pinned 18 dp above the bottom edge, independent of the texts above,
            // and has no line limit, so long text grows upward toward the description.
            Text(
                text = completedValue,
                modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 18.dp),
                style = TextStyle(
                    fontSize = 9.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(250),
                    color = Color(0xC7FFFFFF),
                    lineHeight = 12.sp,

                    )
            )
        }
    }
}
