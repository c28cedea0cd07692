/*
 * Builds the arena home widgets in Compose: a tournament card with a live countdown and a join
 * button, a completed-contest card with fixed sample text, a score-challenge card for a task, a
 * focusable menu tile for a slider item, and a popular-game tile. Each widget reads nullable model
 * fields with fallbacks such as empty text or zero, and loads remote thumbnails with Coil behind a
 * placeholder drawable. The tournament card seeds a countdown from the tournament's end time in
 * seconds, and a coroutine decrements it once per second. The card shows it through formatTime
 * until it reaches zero. The menu tile tracks its own focus to switch its border colour and passes
 * clicks to the caller's callback.
 */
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
import coil.compose.AsyncImage
import app.games.model.Tournaments
import coil.request.ImageRequest
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.ui.text.style.TextOverflow
import com.galsavik.jiogamestv.compose.modifierutils.ifElse
import coil.compose.rememberAsyncImagePainter
import app.games.model.Task2
import androidx.compose.foundation.clickable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.google.gson.Gson
import app.games.model.SliderItem
import app.games.model.GameSummary


/**
 * Fixed 200x171 dp tournament card made of layers stacked in one Box: a 125 dp banner image, a
 * countdown badge at the top right, a title strip held 32 dp above the bottom, and a 32 dp footer
 * with the player count and a join button. The timer, the join label and the prize-icon flag are
 * all remembered with the tournament as key, so they are worked out again whenever the card is
 * given another tournament.
 */
@Composable
fun ArenaContestCardView(tournament: Tournaments) {
    val model = remember { mutableStateOf(false) }
    
    // Timer countdown
    var timer by remember(tournament) {
        // Computed when the card enters composition or shows another tournament. A null or
        // non-positive end time means no countdown.
        mutableStateOf(
            tournament.endTime?.let { productOfferEndTime ->
                if (productOfferEndTime > 0L) {
                    // endTime is compared against the current time in whole seconds, so it is
                    // treated as epoch seconds. For example, an endTime 3600 s ahead of now gives
                    // 3600, which formatTime renders as "01:00:00". An endTime already in the past
                    // gives a negative value, which hides the badge and skips the countdown loop.
                    productOfferEndTime - (System.currentTimeMillis() / 1000)
                } else 0L
            } ?: 0L
        )
    }
    // Keyed like timer, so a new tournament starts it as true again. The effect below sets it to
    // false once the countdown ends.
    var isTimerRunning by remember(tournament) { mutableStateOf(true) }
    
    // Keyed on the tournament, so this restarts when the card shows another one, and counts down
    // one step per tick rather than re-reading the clock. It stops when the card leaves
    // composition. If the timer starts at or below zero, the loop is skipped and isTimerRunning
    // is false at once.
    LaunchedEffect(tournament) {
        // The loop only runs while timer is positive. Each pass suspends for one second and then
        // decrements, so a start value of 3 ticks three times and stops at 0.
        while (timer > 0) {
            delay(1000L)
            // Each write to the state recomposes the card. When the value reaches 0, the timer > 0
            // check below removes the badge.
            timer = timer - 1
        }
        isTimerRunning = false
    }
    
    // Join button text
    val joinButtonText = remember(tournament) {
        // Enrolment wins over any joining fee. This is keyed on the tournament, so it follows
        // later changes to the tournament.
        if (tournament.enrolled == true) {
            "Play Now"
        } else {
            // A null template, a null fee list and an empty fee list all count as no fee, which
            // gives the "Join Free" label.
            val hasJoiningFee = !tournament.prizeDistributionTemplates
                ?.joiningFee.isNullOrEmpty()
            if (hasJoiningFee) {
                // Only the first fee entry is shown, and a null value shows as 0. For example, a
                // fee list whose first value is 50 gives "Join @ 50".
                val prizeAmount = tournament.prizeDistributionTemplates
                    ?.joiningFee?.get(0)?.value ?: 0
                "Join @ $prizeAmount"
            } else {
                "Join Free"
            }
        }
    }
    
    // Prize currency check
    val showPrizeIcon = remember(tournament) {
        // Only the first prize-pool entry decides. The comparison is exact and case-sensitive, and
        // a null or empty pool gives a null type and therefore no icon.
        val currencyType = tournament.crownPrizePool?.firstOrNull()?.currencyType
        // Any currency type other than these two, including a missing one, leaves the icon out of
        // the title strip.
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
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(tournament.landscapeThumbnail)
                .placeholder(R.drawable.default_card_bg)
                .build(),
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
            // The outer padding sets the badge 8 dp in from the top and right edges. The second
            // padding, applied after the grey pill background, insets the stopwatch and text
            // inside the pill.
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
                // The countdown text follows formatTime. For example, timer 3725 reads "Ends
                // 01:02:05", and timer 90000 (25 hours) reads "Ends 1 Days".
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
            // A missing title shows as empty text, and the strip keeps its 24 dp height.
            Text(
                text = tournament.title ?: "",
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
            
            // The spacer is placed even when no prize icon follows it.
            Spacer(modifier = Modifier.width(6.dp))

            // showPrizeIcon is true only when the first pool entry exists and is "Crowns" or
            // "CouponCDS", so the size check below always passes here. The type alone picks the
            // drawable: "Crowns" shows the crown and "CouponCDS" shows the gift box.
            if (showPrizeIcon) {
                Image(
                    painter = painterResource(
                        if (tournament.crownPrizePool?.size ?: 0 > 0) {
                            // The elvis operator binds tighter than ==, so a null currency type is
                            // compared as an empty string and falls through to the gift box.
                            if (tournament.crownPrizePool?.firstOrNull()?.currencyType ?: "" == "Crowns") {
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
                // A null enrolment count reads as "0 Playing". For example, 12 reads as "12
                // Playing".
                Text(
                    text = (tournament.currentEnrollment?.toString() ?: "0") + " Playing",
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
                        color = if (tournament.enrolled == true) Color(0xFF58DAC5) else Color(
                            0xFF14B866
                        ),
                        shape = RoundedCornerShape(125.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The button box is 75 dp wide only when the label contains "Join @", which leaves
                // room for the amount and the crown icon. "Play Now" and "Join Free" get 50 dp.
                // Enrolled tournaments use the lighter teal fill, and all others use green.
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
                    // The crown icon follows the same substring test as the button width, so the
                    // two stay in step. Changing the label wording means updating both checks.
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

/**
 * Preview with an empty body, so it renders nothing.
 */
@Preview
@Composable
fun ArenaContestCardViewp() {
}

/**
 * Completed-contest card that takes no parameters. The title, score, ranks, reward and coupon line
 * are all fixed strings, laid out in a 270x161 dp row with a logo panel on the left and a text
 * area on the right.
 */
@Composable
fun ArenaContestCompletedCardView() {

    // Nothing in this card writes isSelected, so the border below always takes the grey colour.
    val isSelected = remember { mutableStateOf(false)  }

    val width = 270.dp
    val height = 161.dp
    // White marks the selected state and grey the resting state. The value is read once per
    // composition, together with the fixed 270x161 dp size above.
    val borderColor = if (isSelected.value) Color.White else Color(0xFF5A5A5A)
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF2B2B2B)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left panel is a 120x141 dp red rounded tile inside 8 dp padding, with its logo image
        // centred and cropped to fit.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .width(120.dp)
                .height(141.dp)
                .background(Color(0xFFF40000), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.coca_cola_logo_white),
                contentDescription = "image description",
                contentScale = ContentScale.Crop,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // The right area stacks its children in a Box and places them with explicit top padding
        // rather than a Column: the title at 12 dp, the score at 40 dp, the divider from 68 dp and
        // the rank row at 70 dp. Moving one item means adjusting the others' offsets by hand.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            Text(
                text = "Cricket Gunda",
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 16.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    color = Color(0xFFFFFFFF),
                ),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
            )

            Text(
                text = "Score: 10000 Points",
                style = TextStyle(
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(250),
                    color = Color(0xC7FFFFFF),
                ),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 40.dp, end = 12.dp, bottom = 0.dp)
            )

            // Used as a 1 dp wide vertical line. fillMaxHeight applies after the 68 dp top and 60
            // dp bottom padding, so the line spans the space between those insets, 67 dp from the
            // start.
            Divider(
                color = Color(0xFF5A5A5A), // Color of the divider
                modifier = Modifier
                    .padding(start = 67.dp, top = 68.dp, end = 0.dp, bottom = 60.dp)
                    .fillMaxHeight()
                    .width(1.dp)
            )

            // Two columns, each with weight 0.5, split the row width equally on either side of the
            // divider.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 12.dp, top = 70.dp, end = 12.dp, bottom = 0.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.weight(0.5f)
                ) {

                    // The left column aligns its text to the start and the right column to the
                    // end. Both show the same fixed label and rank.
                    Text(
                        text = "Your Rank",
                        style = TextStyle(
                            fontSize = 9.sp,
                            lineHeight = 12.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(250),
                            color = Color(0xC7FFFFFF),
                            textAlign = TextAlign.Start,
                        )
                    )


                    Text(
                        text = "#2",
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Start,
                        )
                    )
                }


                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier =  Modifier.weight(0.5f)
                ) {

                    Text(
                        text = "Your Rank",
                        style = TextStyle(
                            fontSize = 9.sp,
                            lineHeight = 12.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(250),
                            color = Color(0xC7FFFFFF),
                            textAlign = TextAlign.End,
                        )
                    )

                    Text(
                        text = "#2",
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.End,
                        )
                    )
                }
            }

            // A reward chip pinned to the bottom start, 27 dp above the bottom edge. The padding
            // after its grey background insets the text and crown inside the chip.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 27.dp)
                    .height(16.dp)
                    .background(Color(0x80757575), RoundedCornerShape(2.dp))
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp)
            ) {
                Text(
                    text = "Get: 300",
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color = Color(0xFFFFFFFF),
                        textAlign = TextAlign.Start,
                    )
                )
                // A 2 dp gap separates the amount text from the 16 dp crown icon in the chip.
                Spacer(modifier = Modifier.width(2.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_crowns),
                    contentDescription = "image description",
                    modifier = Modifier.size(16.dp)
                )
            }
                // The coupon line sits 8 dp above the bottom edge, below the reward chip.
                Text(
                    text = "₹500 off on 2000 Order",
                    style = TextStyle(
                        fontSize = 7.sp,
                        lineHeight = 10.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(350),
                        color = Color(0xFFFCE2B2),
                    ),
                    modifier = Modifier.align(Alignment.BottomStart).padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 8.dp).height(16.dp)
                )
            }
    }
}

/**
 * The preview device is a 1920x1080 dp landscape screen, and the body draws an empty white box.
 */
@Preview(
    device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420",
    showBackground = true
)
@Composable
fun ArenaContestCompletedCardViewPreview() {
    Box(

        modifier = Modifier
            .background(Color.White)


    ) {
    }
}

// Card showing a cron rush task: game thumbnail, name, target score, prize and play button.
@Composable
fun ArenaCronRushCardView(task: Task2, challengeType: String){
    val highestTierCompleted = remember { mutableStateOf(false) }
    // Seeded once from task.completed, with null counting as not done. It is remembered without a
    // key, so it keeps the value from the first task this call site composed.
    val allDone = remember { mutableStateOf(task.completed==true)   }
    // Used only by the "Get:" label in the CouponCDS branch. The other texts build their own font
    // families.
    var font = FontFamily(Font(R.font.jiotype_medium))

    Row(
        Modifier
            .width(270.dp)
            .height(161.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0x80595959), shape = RoundedCornerShape(0.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The left 120x141 dp portrait thumbnail. It is clipped to 8 dp corners, and the
        // placeholder drawable shows while the image loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(task.taskGame?.portraitThumbnail)
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .padding(8.dp)
                .width(120.dp)
                .height(141.dp)
                .background(Color.Transparent, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
        )

        // The right area is a Box whose children are placed by top padding: the header row at 0,
        // the game name at 30 dp, the score at 45 dp, the prize row at 65 dp, the description at
        // 85 dp, and the button offset 95 dp down from centre. The 14 dp top and end padding
        // insets all of them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 14.dp, end = 14.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.cup_gray), contentDescription = "image description",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))

                // The header text is a fixed label that does not depend on the task or challenge
                // type. It is cut to one ellipsized line.
                Text(
                    text = "Score Challenge",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(300),
                        color = Color(0xFFFFFFFF),
                        lineHeight = 12.sp,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            //gameName
            Text(
                text = task.taskGame?.gameName ?: "",
                style = TextStyle(
                    fontSize = 9.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(300),
                    color = Color(0xFFA1A1A1),
                    lineHeight = 16.sp,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 30.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1

            )

            // The score row puts a muted "Score: " prefix in front of the target, which is shown
            // in green.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 45.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Score: ",
                    style = TextStyle(
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0xC7FFFFFF),
                        lineHeight = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1

                )
                // The target is turned to text and given a suffix. For example, the preview's
                // target of 10 gives "10 Points".
                Text(
                    text = task.target.toString() + " Points",
                    style = TextStyle(
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0xFF95DFBA),
                        lineHeight = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            // The prize row content depends on challengeType. Any value other than "Crowns" or
            // "CouponCDS" leaves this row empty.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .padding(top = 65.dp)
                    .height(16.dp)
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // For crowns, the prize value is appended to the label. For example, a value of
                // 300 reads "Get: 300", followed by the crown icon.
                if(challengeType == "Crowns") {
                    Text(
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(350),
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp,


                            ),
                        text = "Get: " + task.prize?.value,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painterResource(R.drawable.ic_crowns), contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )


                }
                // For coupons, the label is followed by the coupon image and the sponsor name, and
                // a missing sponsor shows as empty text.
                if(challengeType == "CouponCDS") {
                    Text(
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontFamily = font,
                            fontWeight = FontWeight(350),
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp,


                            ),
                        text = "Get:",
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // A missing image URL is passed as an empty string. The gift box serves as
                    // both the placeholder and the error image, and the Coil crossfade lasts 16
                    // ms.
                    Image(
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(task.prize?.currencyMetadata?.image?:"")
                                .error(R.drawable.giftbox)
                                .placeholder(R.drawable.giftbox)
                                .crossfade(16)
                                .build(),
                        ),
                        contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = task.prize?.currencyMetadata?.sponsorer?:"",
                        style = TextStyle(
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Start
                        )
                    )
                }

            }
            // Shown only when the prize metadata carries a description. It has a fixed 10 dp
            // height on a translucent band and is cut to one ellipsized line.
            task.prize?.currencyMetadata?.description?.let {text ->
                Text(modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .padding(
                        start = 4.dp,
                        top = 85.dp
                    )
                    .background(Color(0x80595959))
                    .height(10.dp)
                    .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 1.dp),
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color(0xFFFCE2B2),
                        fontSize = 7.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(350),
                        lineHeight = 10.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    text = text)
            }

// Dynamic modifier based on allDone
            val dynamicModifier = Modifier
                .align(Alignment.Center)
                .padding(start = 8.dp, top = 95.dp)
                .ifElse(
                    allDone.value,
                    Modifier.border(
                        1.dp,
                        Color(0xFFA1A1A1),
                        shape = RoundedCornerShape(125.dp)
                    )
                )
                .width(120.dp)
                .height(24.dp).background(
                    color = if (allDone.value) Color.Transparent else Color(
                        0xFF58DAC5
                    ),
                    shape = RoundedCornerShape(125.dp)
                )
            // When the task is done, the button has a transparent fill and the grey outline is
            // applied through ifElse on allDone. Otherwise it has a teal fill. It is 120x24 dp in
            // both cases.
            Box(modifier = dynamicModifier,
                contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The success tick and its spacer appear only for completed tasks, in front of
                    // the "Completed" label.
                    if (allDone.value) {
                        Image(
                            painterResource(R.drawable.ic_success), contentDescription = "image description",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(12.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // A completed task wins over any score. Otherwise a best score above zero
                    // gives "Play Again", and a null best score counts as 0. For example,
                    // completed false with a best score of 120 gives "Play Again".
                    val buttonText = when {
                        allDone.value -> "Completed"
                        ((task.bestScore ?: (0)) > 0) -> "Play Again"
                        else -> "Play Now"
                    }

                    // Green text sits on the transparent completed button, and dark text sits on
                    // the teal fill.
                    Text(text = buttonText,
                        style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(if (allDone.value) 0xFF5ACD94 else 0xFF06371F),
                            lineHeight = 12.sp
                        ),
                        textAlign = TextAlign.Center)
                }
            }


        }

    }

}

/**
 * Preview with an empty body, so it renders nothing.
 */
@Preview
@Composable
fun ArenaCronRushCardView1p() {
}

/**
 * Parses an inline JSON task with Gson and passes "CouponCDS". This exercises the coupon branch
 * with a sponsor, an image and a description, and leaves completed false, so the button reads
 * "Play Now" unless the parsed best score is positive.
 */
@Preview
@Composable
fun ArenaCronRushCardViewp() {
    ArenaCronRushCardView(
        Gson().fromJson(
            "{\n" +
                    "        \"task_id\":1,\n" +
                    "        \"target\":10,\n" +
                    "        \"prize\":{\n" +
                    "            \"currency_type\":\"CouponCDS\",\n" +
                    "            \"currency_metadata\":{\n" +
                    "                \"description\":\"2 Face Serums \",\n" +
                    "                \"sponsorer\":\"GLOW LABS\",\n" +
                    "                \"planId\":\"GLOW2FSCPSRONOV23\",\n" +
                    "                \"image\":\"https://media.example/tournaments/REPLICAADMIN/challenge_coupon_images/09304438_5ad0e103.png\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"completed\":false,\n" +
                    "        \"task_game\":{\n" +
                    "            \"game_id\":1,\n" +
                    "            \"game_name\":\"Ninja\",\n" +
                    "            \"play_url\":\"https://games.example/android-games/NinjaAction_v1/\",\n" +
                    "            \"orientation\":2,\n" +
                    "            \"square_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/square_thumbnails/c444d025_98e5ce87.webp\",\n" +
                    "            \"landscape_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/landscape_thumbnails/c2d02af7_c8010b25.webp\",\n" +
                    "            \"portrait_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/portrait_thumbnails/dab010c5_98e5ce87.webp\",\n" +
                    "            \"banner_four_three\":\"https://media.example/tournaments/REPLICAADMIN/banner_four_threes/1cc32925_398bbf88.webp\",\n" +
                    "            \"banner_sixteen_nine\":\"https://media.example/tournaments/REPLICAADMIN/banner_sixteen_nines/04d68826_eaed4203.webp\"\n" +
                    "        }\n" +
                    "    }",
            Task2::class.java
        ),
        "CouponCDS"
    )
}

/**
 * A 128x75 dp menu tile with a fixed background image and, centred on top, a 24 dp thumbnail next
 * to the item title. The border turns white while the tile or something inside it holds focus, and
 * a click calls onClick.
 */
@Composable
fun ArenaMenuView(modifier: Modifier = Modifier, item: SliderItem, onClick: () -> Unit) {
    var isFocused = remember { mutableStateOf(false) }

    val focusRequester: FocusRequester = remember { FocusRequester() }
    // The caller's modifier is chained after the tile's padding, size, border, clip and focus
    // handling and before clickable. It therefore acts inside the fixed 128x75 dp bounds, and
    // clicks land on the whole tile.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .width(128.dp)
            .height(75.dp)
            .border(
                2.dp,
                if (isFocused.value) Color.White else Color(0xFF5A5A5A),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .focusRequester(focusRequester)
            .onFocusChanged {
                // The focus target comes from clickable, which sits later in the chain. For that
                // reason hasFocus is checked as well as isFocused, so the border lights up when
                // focus lands there.
                isFocused.value = it.isFocused || it.hasFocus
            }
            .then(modifier)
            .clickable { onClick() }, contentAlignment = Alignment.TopStart
    ) {
        // The background drawable is drawn unscaled at the top start, underneath the centred row.
        Image(
            painter = painterResource(id = R.drawable.arena_menu_background),
            contentDescription = "image description",
            contentScale = ContentScale.None
        )
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slider item's landscape thumbnail is reduced to a 24 dp icon and stretched to
            // fill it.
            val request = ImageRequest.Builder(LocalContext.current).data(item.landscapeThumbnail)
                .placeholder(R.drawable.default_card_bg).build()

            AsyncImage(
                model = request,
                contentDescription = "image description",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(24.dp),
                placeholder = painterResource(id = R.drawable.default_card_bg)
            )

            Spacer(modifier = Modifier.width(8.dp))
            // A missing title shows as empty text, which leaves only the icon centred.
            Text(
                text = item.title ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.sp, lineHeight = 16.sp, fontFamily = FontFamily(
                        Font(
                            R.font.jiotype_medium
                        )
                    ),
                    fontWeight = FontWeight(350),
                    color = Color(0xFFFFFFFF),
                )
            )
        }
    }
}

/**
 * Splits a second count into hours, minutes and seconds for the countdown badge. Hours are not
 * wrapped at 24, and counts above 24 hours switch to whole days.
 */
fun formatTime(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    // Kotlin's / and % keep the sign of a negative input, so for any seconds ≤ 0 all three parts
    // are ≤ 0. For example, -3700 gives -1, -1 and -40.
    val remainingSeconds = seconds % 60

    // For example, 0 or any negative count gives "__", 3725 gives "01:02:05", and exactly 86400
    // gives "24:00:00" because only hours above 24 switch to days.
    return when {
        (hours <= 0 && minutes <= 0 && remainingSeconds <= 0) -> "__"

        hours > 24 -> {
            // Days are whole hours divided by 24, truncated. For example, 90000 s is 25 hours,
            // which gives "1 Days", and 200000 s is 55 hours, which gives "2 Days".
            val days = hours / 24
            "$days Days"
        }

        else -> String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
}

/**
 * Uses the same split as formatTime. It returns true exactly when seconds is zero or negative, the
 * case in which formatTime yields "__".
 */
fun isValidDate(seconds: Long): Boolean {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    // A positive count always leaves at least one part above zero. For example, 1 gives a
    // remainder of 1, so the result is false.
    return when {
        (hours <= 0 && minutes <= 0 && remainingSeconds <= 0) -> true
        else -> false
    }
}


/**
 * Preview with an empty body, so it renders nothing.
 */
@Preview
@Composable
fun ArenaMenuViewPreview() {
}


/**
 * A 128x171 dp game tile. The portrait thumbnail fills the clipped 8 dp rounded box, and a
 * translucent 32 dp strip at the bottom holds the game name.
 */
@Composable
fun PoplarGames(
    game: GameSummary,
) {

    Box(
        modifier = Modifier
            .width(128.dp)
            .height(171.dp)
            .background(Color.Transparent, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))

    ) {
        // Built inside the Box, so a new request is made on every recomposition of this tile, with
        // the default card drawable as placeholder.
        val imageReq = ImageRequest.Builder(LocalContext.current)
            .data(game.portraitThumbnail)
            .placeholder(R.drawable.default_card_bg)
            .build()
        AsyncImage(
            model = imageReq,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds,
        )


        // Text at the bottom
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(128.dp)
                .height(32.dp)
                .background(
                    Color(0x80595959), RoundedCornerShape(0.dp),

                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

            ) {

            // The text spans the full 128 dp strip so that centred alignment centres it on the
            // tile. A missing name shows as empty text.
            Text(
                text = game.name ?: "",
                modifier = Modifier.width(128.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight
                        (350),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),

                )
        }
    }
}


/**
 * Preview with an empty body, so it renders nothing.
 */
@Preview
@Composable
fun poplargamesP() {
}
