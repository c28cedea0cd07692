/*
 * Shows a focusable TV card with the user's crown balance, driven by an incoming API result state.
 * A Success result copies its first balance entry into local state and clears the loading flag,
 * Loading sets the flag again, and other results change nothing. While loading, a placeholder of
 * the same height and corner shape is drawn instead. Once loaded, the card asks for focus shortly
 * after it appears, allows focus to move only downward, and shows a white border while focused.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.CurrentBalance
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import kotlinx.coroutines.delay

@Composable
fun CrownBalanceSection(
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    focusRequester: FocusRequester,
    focusRequesterBottom: FocusRequester
) {
    // Starts true, so the placeholder shows until the first Success arrives; any other result
    // before that leaves the placeholder in place.
    var isLoading = remember { mutableStateOf(true) }
    // Stays null until a Success is handled, and is also null when that Success has no body or an
    // empty body.
    val accountBalance = remember { mutableStateOf<CurrentBalance?>(null) }
    val isFocussed = remember { mutableStateOf(false) }

    // Keyed on the current result value, so the effect runs again whenever a result that is not
    // equal to the previous one is emitted.
    LaunchedEffect(accountBalanceState.value) {
        Log.d("Crown Balance Section", "accountBalanceState: ${accountBalanceState.value.data?.responseBuffer?.body?.firstOrNull()}")
        when(accountBalanceState.value) {
            is ApiResult.Loading -> {
                isLoading.value = true
            }

            is ApiResult.Success -> {
                // Only the first entry of the body is kept; any further balances are ignored.
                accountBalance.value = accountBalanceState.value.data?.responseBuffer?.body?.firstOrNull()
                isLoading.value = false
            }

            else -> {}

        }
    }


    val modifier = Modifier
        .fillMaxWidth()
        .height(100.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color(0xFF0D0A2C),
                    Color(0xFF99FDDF),
                    Color(0xFF2B2B2B)
                ),
            )
        )

    // The placeholder shares the card's 100dp height, so swapping between the two does not shift
    // the surrounding layout.
    if (isLoading.value) {
        CrownBalanceShimmer()
    } else {
        Box(
            modifier = modifier
                .focusRequester(focusRequester)
                .onFocusChanged { isFocussed.value = it.isFocused || it.hasFocus }
                .focusProperties {
                    // Pressing down moves to the caller's bottom target, and left and right are
                    // cancelled, which keeps horizontal focus on this card; up is left to default
                    // focus search.
                    down = focusRequesterBottom
                    left = FocusRequester.Cancel
                    right = FocusRequester.Cancel
                }.focusable()
                .border(
                    BorderStroke(3.dp, if (isFocussed.value) Color.White else Color.Transparent),
                    RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 28.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Crown Balance",
                    color = Color(0xC7FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Start
                )

                // With a currencyValue of 250 and a currencyType of CROWNS, this reads "250
                // CROWNS".
                Text(
                    text = "${accountBalance.value?.currencyValue} ${accountBalance.value?.currencyType}",
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 20.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Start
                )
            }
            // The padding comes after the 74dp size, so the 28dp end inset sits inside that box
            // and the icon draws in the remaining 46dp width.
            Image(
                painter = painterResource(R.drawable.ic_crowns),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(74.dp)
                    .height(74.dp)
                    .padding(end = 28.dp)
            )
        }
        // Keyed on Unit, this runs each time the loaded branch enters composition, so a return to
        // Loading followed by another Success requests focus again. The delay lets the
        // focusRequester modifier attach before requestFocus is called.
        LaunchedEffect(Unit) {
            // Request focus after a short delay
            delay(50)
            focusRequester.requestFocus()
        }
    }
}

@Composable
fun CrownBalanceShimmer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .shimmerEffect(
                shape = RoundedCornerShape(12.dp)
            )
    )
}
