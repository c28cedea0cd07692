package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import kotlinx.coroutines.delay
import l.j_2
import app.games.model.Tournaments
import v.i

/**
 * Shows only the largest non-zero unit, with no rounding. For example, 3725 gives "1h", 125 gives
 * "2m" and 45 gives "45s".
 */
fun formatTime(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60
    return if (hours > 0) "${hours}h" else if (minutes > 0) "${minutes}m" else "${secs}s"
}

/**
 * The card is 200×171 dp. The 125 dp image is at the top and the 32 dp footer at the bottom. The
 * title bar sits just above the footer, from 115 to 139 dp (171 − 32 = 139). It overlaps the image
 * by 10 dp.
 */
@Composable
fun ArenaContestCardView(tournament: Tournaments) {
    val model = remember { mutableStateOf(false) }
    
    // Timer countdown
    var timer by remember {
        // Computed once when the card enters composition. A null or non-positive end time means no
        // countdown.
        mutableStateOf(
            tournament.getEndTime()?.let { productOfferEndTime ->
                if (productOfferEndTime > 0L) {
                    // The end time is compared with the clock in seconds. For example, an end of
                    // 1000 when the clock reads 400 s gives 600, shown as "10m". A past end time
                    // gives a negative value, so the badge is never shown.
                    productOfferEndTime - (System.currentTimeMillis() / 1000)
                } else 0L
            } ?: 0L
        )
    }
    var isTimerRunning by remember { mutableStateOf(true) }
    
    // Keyed on Unit, so this starts once and counts down one step per tick rather than re-reading
    // the clock. It stops when the card leaves composition. If the timer starts at or below zero,
    // the loop is skipped and isTimerRunning is false at once.
    LaunchedEffect(Unit) {
        while (timer > 0) {
            delay(1000L)
            timer = timer - 1
        }
        isTimerRunning = false
    }
    
    // Join button text
    val joinButtonText = remember {
        // Enrolment wins over any joining fee. This is remembered without keys, so it will not
        // follow later changes to the tournament.
        if (tournament.getEnrolled() == true) {
            "Play Now"
        } else {
            // A null or empty fee list counts as free. Only the first fee's value is shown, and a
            // null value shows as 0.
            val hasJoiningFee = !tournament.getPrizeDistributionTemplates()
                ?.getJoiningFee().isNullOrEmpty()
            if (hasJoiningFee) {
                val prizeAmount = tournament.getPrizeDistributionTemplates()
                    ?.getJoiningFee()?.get(0)?.getValue() ?: 0
                "Join @ $prizeAmount"
            } else {
                "Join Free"
            }
        }
    }
    
    // Prize currency check
    val showPrizeIcon = remember {
        // Only the first pool entry decides the icon. A null or empty pool shows no icon.
        val currencyType = tournament.getCrownPrizePool()?.firstOrNull()?.getCurrencyType()
        currencyType == "Crowns" || currencyType == "CouponCDS"
    }

    // Card container
    Box(
        modifier = Modifier
            .width(200.dp)
            .height(171.dp)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background image
        j_2.b(
            model = i.a_2(LocalContext.current)
                .d(tournament.getLandscapeThumbnail())
                .h(R.drawable.default_card_bg)
                .a(),
            contentDescription = null,
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(125.dp),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds
        )

        // 1. Timer badge (top-right)
        if (timer > 0L) {
            // The first padding sits outside the background and insets the badge 8 dp from the top
            // and right card edges. The second padding is inside the grey pill.
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(0.dp, 8.dp, 8.dp)
                    .width(97.dp)
                    .height(21.dp)
                    .background(
                        color = Color(0x80757575),
                        shape = RoundedCornerShape(165.dp)
                    )
                    .padding(4.dp, 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Image(
                    painter = painterResource(R.drawable.stop_watch),
                    contentDescription = "image description",
                    modifier = Modifier
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Ends ${formatTime(timer)}",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 9.sp,
                        fontWeight = FontWeight(350),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        lineHeight = 13.sp,
                        textAlign = TextAlign.Start,
                    )
                )
            }
        }
        
        // 2. Title - bottom center
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp)
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    color = Color(0xFF2B2B2B)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title shows an empty bar.
            Text(
                text = tournament.getTitle() ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(350),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    lineHeight = 16.sp
                )
            )
            
            // The spacer is added even when no prize icon follows.
            Spacer(modifier = Modifier.width(6.dp))

            if (showPrizeIcon) {
                Image(
                    painter = painterResource(
                        if (tournament.getCrownPrizePool()?.size ?: 0 > 0) {
                            // Elvis binds tighter than == and >, so these read as (type ?: "") ==
                            // "Crowns" and (size ?: 0) > 0. Since showPrizeIcon already requires
                            // Crowns or CouponCDS, the non-Crowns branch here is CouponCDS.
                            if (tournament.getCrownPrizePool()?.firstOrNull()?.getCurrencyType() ?: "" == "Crowns") {
                                R.drawable.ic_crowns
                            } else {
                                R.drawable.giftbox
                            }
                        } else R.drawable.giftbox
                    ),
                    contentDescription = "image description",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .size(12.dp)
                )
            }
        }

        // 3. Footer with players and join button
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Footer background
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .paint(
                        painter = painterResource(R.drawable.tournamet_bottom_background),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Players icon + count
                Image(
                    painter = painterResource(R.drawable.arena_players),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A null enrollment shows as "0 Playing".
                Text(
                    text = (tournament.getCurrentEnrollment()?.toString() ?: "0") + " Playing",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(350),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        lineHeight = 16.sp
                    )
                )
            }

            // Join button (right aligned)
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp)
                    .width(if (joinButtonText.contains("Join @")) 75.dp else 50.dp)
                    .height(20.dp)
                    .background(
                        color = if (tournament.getEnrolled() == true) Color(0xFF58DAC5) else Color(
                            0xFF14B866
                        ),
                        shape = RoundedCornerShape(125.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = joinButtonText,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color(0xFF06371F),
                            fontSize = 8.sp,
                            fontWeight = FontWeight(350),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            lineHeight = 12.sp
                        )
                    )
                    // Tied to the "Join @" text built above, as is the 75 dp button width. The
                    // extra width holds the 6 dp spacer and the 10 dp crown.
                    if (joinButtonText.contains("Join @")) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_crowns),
                            contentDescription = "image description",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(10.dp)
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ArenaContestCardViewp() {
}
