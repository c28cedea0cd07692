/*
 * Shows a fixed-size dialog with the outcome of a daily streak claim: a day badge, a success or
 * failure image, a result message, and two buttons. The caller supplies the outcome flag, the
 * streak item, an optional reward and two callbacks, and the dialog holds no state except two
 * focus requesters. Back, outside taps and Cancel all go to onDismissed, while Earn More goes to
 * onClickEarnMore. The dialog has no visibility flag of its own, so the caller must stop composing
 * it to close it.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import app.games.model.CurrentBalance
import app.games.model.CurrentStreak

@Composable
fun DailyStreakResultDialog(
    rewarded: Boolean, streakItem: CurrentStreak, reward: CurrentBalance?, onClickEarnMore: () -> Unit, onDismissed: () -> Unit
) {

    // Remembered so each requester keeps the same instance across recompositions; each is bound to
    // one button through the focusRequester modifier.
    val focusRequesterEarnMore = remember { FocusRequester() }
    val focusRequesterCancel = remember { FocusRequester() }

    // onDismissRequest fires on back press or an outside tap, which is the same callback Cancel
    // uses, so every dismissal path has one outcome.
    Dialog(onDismissRequest = onDismissed) {
        // Clip comes before background so the dark fill follows the 12dp rounded corners; anything
        // taller than the fixed 193dp is cut off rather than growing the card.
        Box(
            modifier = Modifier
                .width(272.dp)
                .height(193.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(Color(0xFF2B2B2B))
        ) {
            // Pinned to the top-right corner; background is applied before padding, so the yellow
            // fill also covers the 4dp inset. A streakNum of 2 reads "Day 2".
            Text(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(Color(0xFFF9BE53))
                    .padding(4.dp),
                text = "Day ${streakItem.streakNum}",
                color = Color(0xFFFFFFFF),
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center
            )
            // Top-centered with fixed spacers, so the vertical layout does not adapt to the
            // content and depends on the fixed card height.
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = "Daily Bonus",
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The padding is outside the size, so the image takes 78 by 74dp of the column's
                // space.
                Image(
                    painter = painterResource(if (rewarded) R.drawable.ic_daily_reward_success else R.drawable.ic_daily_reward_failure),
                    contentDescription = "Daily Reward Image",
                    modifier = Modifier
                        .padding(8.dp)
                        .width(62.dp)
                        .height(58.dp)
                )

                Spacer(modifier = Modifier.height(6.dp))

                // When rewarded, the value and type are joined with a space, so a value of 20 and
                // a type of Crowns gives "You've won 20 Crowns"; when not rewarded, reward is
                // never read.
                Text(
                    text = if (rewarded) "You've won ${reward?.currencyValue} ${reward?.currencyType}" else "Better luck next time!",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(18.dp))

                // Two 54dp buttons with a 12dp gap make a 120dp row inside the 272dp card.
                androidx.compose.foundation.layout.Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Gets the initial focus from the effect below, so a remote's select press
                    // goes to Earn More first.
                    RoundedGreenButton(
                        onClick = onClickEarnMore,
                        modifier = Modifier
                            .focusRequester(focusRequesterEarnMore)
                            .width(54.dp)
                            .height(24.dp)
                    ) {
                        Text(
                            modifier = Modifier,
                            text = "Earn More",
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            color = Color.White,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // Wraps onDismissed in a lambda, which has the same effect as passing the
                    // function directly.
                    RoundedGreenButton(
                        onClick = { onDismissed() },
                        modifier = Modifier
                            .focusRequester(focusRequesterCancel)
                            .width(54.dp)
                            .height(24.dp)
                    ) {
                        Text(
                            modifier = Modifier,
                            text = "Cancel",
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            color = Color.White,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // Focus the earn-more button once the dialog is shown
        LaunchedEffect(Unit) { focusRequesterEarnMore.requestFocus() }
    }
}

/**
 * Renders the failure state, so the message is "Better luck next time!", the failure image is
 * shown, and the reward argument is not displayed.
 */
@Preview
@Composable
fun PreviewDailyStreakResultDialog() {
    DailyStreakResultDialog(
        rewarded = false,
        streakItem = CurrentStreak("Crowns", 2),
        reward = CurrentBalance("Crowns", 20),
        onClickEarnMore = {},
        onDismissed = {})
}
