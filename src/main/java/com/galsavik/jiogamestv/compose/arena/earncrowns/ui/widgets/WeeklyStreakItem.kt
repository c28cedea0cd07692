/*
 * Draws one day's card in a weekly login-streak row for a TV screen. Its icon, colors, captions
 * and bottom button depend on whether the streak day is claimed and whether it is today, and
 * claimed always wins when both are set. The card is focusable, and its focus handler writes into
 * the caller-owned isTodaySelected state. The supplied requesters let the caller route D-pad up
 * and down moves to other rows. Clicks reach onClickItem only for today's unclaimed day.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R

import app.games.model.CurrentStreak

/**
 * Preview renders a single card with fresh focus requesters and an empty click handler, so
 * focusing or clicking does nothing there.
 */
@Preview(widthDp = 1080)
@Composable
fun PreviewLoginStreakItem() {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        WeeklyStreakItem(
            streakItem = CurrentStreak(
                "",0,true, System.currentTimeMillis().minus(10*60*1000).toString(), listOf(), null, true
            ),
            isTodaySelected = mutableStateOf<Boolean?>(false),
            focusRequester = FocusRequester(),
            focusRequesterTop = FocusRequester(),
            focusRequesterBottom = FocusRequester(),
            onClickItem = {

            })
    }
}

@Composable
fun WeeklyStreakItem(
    streakItem: CurrentStreak,
    isTodaySelected: MutableState<Boolean?>,
    focusRequester: FocusRequester,
    focusRequesterTop: FocusRequester,
    focusRequesterBottom: FocusRequester,
    onClickItem : () -> Unit,
) {
    // Badge label; a day that is not today shows its number, so streakNum 3 gives "Day 3".
    val textToday = if (streakItem.isToday) "Today" else "Day ${streakItem.streakNum}"
    val isFocussed = remember {
        mutableStateOf(false)
    }

    // Starts true and is switched off only while building rewardText below, for a claimed day
    // whose first reward is missing or zero; that hides the reward line.
    val showRewards = remember {
        mutableStateOf(true)
    }
    // Checked in order, so a claimed day shows the claimed icon even when it is also today.
    val img: Painter = if (streakItem.isClaimed) {
        painterResource(R.drawable.ic_streak_claimed)
    } else if (streakItem.isToday) {
        painterResource(R.drawable.ic_streak_today)
    } else {
        painterResource(R.drawable.ic_streak_unclaimed)
    }
    val endText = if (streakItem.isClaimed) {
        // A claimed day counts as won only when value has a first entry with a nonzero
        // currencyValue; a null or empty list or a zero amount gives the consolation caption.
        if (streakItem.value?.firstOrNull() != null && streakItem.value.first().currencyValue != 0) {
            "You've Won"
        } else {
            "Better Luck Next Time"
        }
    } else {
        "Win Upto"
    }
    // For a claimed win with currencyValue 50, the text becomes "50" followed by a space and the
    // currency type. An unclaimed day shows the first maximum reward instead, so maxRewardValue
    // needs at least one element or the index throws.
    val rewardText = if (streakItem.isClaimed) {
        if (streakItem.value?.firstOrNull() != null && streakItem.value.first().currencyValue != 0) {
            showRewards.value = true
            "${streakItem.value[0].currencyValue} ${streakItem.value[0].currencyType}"
        } else {
            showRewards.value = false
            ""
        }
    } else {
        "${streakItem.maxRewardValue[0].currencyValue} ${streakItem.maxRewardValue[0].currencyType}"
    }
    // Outer card fill, picked with the same claimed, then today, then other order as the icon.
    val horizontalCardColor = if (streakItem.isClaimed) {
        Color(0xFF492B13)
    } else if (streakItem.isToday) {
        Color(0xFF245A51)
    } else {
        Color(0xFF2B2B2B)
    }
    // Fill of the inner square behind the icon, picked with the same order.
    val verticalCardColor = if (streakItem.isClaimed) {
        Color(0xFF794216)
    } else if (streakItem.isToday) {
        Color(0xFF348376)
    } else {
        Color(0xFF141414)
    }

    val cornerRadius = 12f
    // Modifier order matters here. The first 12dp end padding sits outside the border and forms
    // the gap between cards. The border is drawn before the clip, so the rounded clip does not cut
    // it. The last 12dp padding leaves 128 − 2×12 = 104dp of content width, which matches the
    // inner square.
    Column(
        modifier = Modifier
            .padding(end = cornerRadius.dp)
            .width(128.dp)
            .height(198.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                isFocussed.value = focusState.isFocused || focusState.hasFocus
                // Only today's unclaimed card can set this to true; every other focus change
                // writes false, including today's card when focus leaves it.
                isTodaySelected.value = streakItem.isToday && isFocussed.value && !streakItem.isClaimed
            }
            .clickable {
                // Same condition as the isTodaySelected check, so clicks on a claimed day or any
                // other day are ignored.
                if(!streakItem.isClaimed && streakItem.isToday) {
                    onClickItem.invoke()
                }
            }
            .border(
                BorderStroke(
                    3.dp, if (isFocussed.value) Color.White else Color.Transparent
                ), shape = RoundedCornerShape(cornerRadius.dp)
            )
            .focusProperties {
                // Overrides D-pad up and down so focus moves to the caller's targets instead of
                // the nearest card by position.
                up = focusRequesterTop
                down = focusRequesterBottom
            }
            .clip(RoundedCornerShape(cornerRadius.dp))
            .background(horizontalCardColor)
            .padding(cornerRadius.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val boxDays = 104f
        Box(
            modifier = Modifier
                .width(boxDays.dp)
                .height(boxDays.dp)

                .clip(RoundedCornerShape(cornerRadius.dp))
                .background(verticalCardColor), contentAlignment = Alignment.TopStart
        ) {
            // Pill badge in the inner square's top-end corner, 37 by 16dp after a 4dp inset, with
            // a corner radius large enough to round both ends fully.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .width(37.dp)
                    .height(16.dp)
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(250.dp))
                    .background(Color(0x7F757575)), contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = textToday,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFFFFFFFF),
                    fontSize = 9.sp,
                    fontFamily = com.galsavik.jiogamestv.compose.theme.jiomediumfont,
                    textAlign = TextAlign.Center
                )
            }
            val imgSize = 59f
            // Icon sits bottom-centered, raised 16dp above the square's bottom edge.
            Image(
                            painter = img, contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 16.dp)
                                .width(imgSize.dp)
                                .height(imgSize.dp)
                        )
        }
        val paddingHeightSpace = 8f
        Spacer(modifier = Modifier.height(paddingHeightSpace.dp))
        Text(
            text = endText,
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = com.galsavik.jiogamestv.compose.theme.jiomediumfont,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(paddingHeightSpace.dp))
        // Reads the flag set while computing rewardText in this same composition, so a claimed day
        // with nothing won leaves the reward line out.
        if(showRewards.value) {
            Text(
                text = rewardText,
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                fontFamily = com.galsavik.jiogamestv.compose.theme.jiomediumfont,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(paddingHeightSpace.dp))
        // Unclaimed days other than today get no button; ClaimButton is highlighted while this
        // card holds focus.
        if(streakItem.isClaimed) {
            ClaimedButton()
        } else if(streakItem.isToday) {
            ClaimButton(isFocussed = streakItem.isToday && isFocussed.value)
        }
    }
}
