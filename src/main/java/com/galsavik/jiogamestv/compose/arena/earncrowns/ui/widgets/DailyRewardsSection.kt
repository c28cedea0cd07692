/*
 * Renders the rewarded-ads card: a caption above one focusable, clickable row showing progress
 * toward a daily cap of three watched ads. The size of the list in dailyRewardedAdsState drives
 * everything. It feeds the capped counter text and the allRewardsClaimed flag, which picks the
 * background colour, the button, and whether a click calls onClick or shows a toast. Focus is held
 * by the outer row through focusRequester, and only the up direction leaves it, going to
 * focusRequesterTop.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.db.RewardedAdsModel

/**
 * Only the size of the list in dailyRewardedAdsState is read. The caller owns both focus
 * requesters and decides what onClick does.
 */
@Composable
fun DailyRewardsSection(
    dailyRewardedAdsState: State<List<RewardedAdsModel>>,
    focusRequester: FocusRequester, focusRequesterTop: FocusRequester, onClick: () -> Unit
) {
    val context = LocalContext.current
    // Starts false on first composition and is corrected only after the effect below runs, so the
    // first composition shows the unclaimed look even for a full list.
    var allRewardsClaimed = remember { mutableStateOf(false) }
    var isFocussed = remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so flipping allRewardsClaimed swaps between the two card
    // colours.
    var bgColor = if (allRewardsClaimed.value) Color(0xFF002B3D) else Color(0xFF1A413B)

    // At most three rewarded ads can be watched per day
    LaunchedEffect(dailyRewardedAdsState.value) {
        // Keyed on the list value, so it reruns whenever a new list is emitted; for example, three
        // or more entries set the flag true, while two leave it false.
        allRewardsClaimed.value = dailyRewardedAdsState.value.size >= 3
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Rewarded Crowns",
            color = Color(0xC7FFFFFF),
            fontSize = 12.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(10.dp))

        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top,
            modifier = Modifier
                .width(372.dp).height(98.dp)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // hasFocus also counts focus held by a descendant, so the border and button
                    // highlight stay on while focus is anywhere inside the row.
                    isFocussed.value = it.isFocused || it.hasFocus
                    Log.d("DailyRewardsSection", "isFocussed: ${isFocussed.value}")
                }.focusProperties {
                    // Left, right and down are cancelled, so D-pad presses in those directions
                    // keep focus on this row and only up moves it to focusRequesterTop.
                    this.up = focusRequesterTop
                    this.left = FocusRequester.Cancel
                    this.right = FocusRequester.Cancel
                    this.down = FocusRequester.Cancel
                }
                .clickable {
                    // Clicks are gated on the same flag that chooses the button, so the toast
                    // appears exactly when the claimed button is shown.
                    if (!allRewardsClaimed.value) {
                        onClick.invoke()
                    } else {
                        Toast.makeText(context, "Your maximum limit for watching ads today has been reached. Please try again tomorrow.", Toast.LENGTH_SHORT).show()
                    }
                }
                .then(
                    Modifier.border(
                        width = 3.dp, color = if (isFocussed.value) {
                            Color.White
                        } else Color.Transparent,
                        shape = RoundedCornerShape(12.dp)
                    )
                )
                .clip(RoundedCornerShape(12.dp)).background(bgColor)
        ) {
            Column(
                modifier = Modifier
                    .padding(12.dp).width(174.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Earn 50 Crowns",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Start,
                )

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = "Watch Rewarded ADs to earn guaranteed 50 crowns",
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Start,
                )

                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Read straight from state, so the counter updates in the same recomposition
                    // as a new list, without waiting for the effect.
                    val adWatchCount = dailyRewardedAdsState.value.size
                    Text(
                        text = "${if (adWatchCount >= 3) 3 else adWatchCount}/3",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Start,
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    if (allRewardsClaimed.value) {
                        ClaimedButton(48.dp, 20.dp)
                    } else {
                        // The row, not the button, is the focus target, so the row's focus state
                        // is passed in for the button to reflect.
                        ClaimButton("Watch Ad", isFocussed.value, 48.dp, 20.dp)
                    }
                }
            }

            // Decorative only, so contentDescription is null and accessibility services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_daily_reward),
                contentDescription = null,
                modifier = Modifier.padding(12.dp).width(62.dp).height(63.dp)
            )
        }
    }
}
