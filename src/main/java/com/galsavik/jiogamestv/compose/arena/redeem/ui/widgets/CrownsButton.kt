/*
 * Draws a small pill-shaped TV button showing the user's crown balance beside a crown icon, fed by
 * an account-balance result state. A launched effect keyed on that result copies the first balance
 * entry into remembered local state and toggles a loading flag. The row reads only this local
 * state: focus turns the fill green, a click goes to the caller's callback, and while loading the
 * pill stays empty.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.common.data.ApiResult
import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.CurrentBalance
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun CrownsButton(
    onClick: () -> Unit,
    modifier: Modifier,
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
) {
    // Holds the last successful balance. An Error result leaves it as it was, so after a failed
    // refresh the previous value stays on screen.
    var accountBalance by remember { mutableStateOf<CurrentBalance?>(null) }
    var isFocused by remember { mutableStateOf(false) }
    // Starts false, so before any result arrives the button already shows a balance of 0 rather
    // than an empty pill.
    var isLoading by remember { mutableStateOf(false) }

    // Keyed on the result value, so the effect restarts each time a different ApiResult is
    // emitted. Its branches only update local state.
    LaunchedEffect(accountBalanceState.value) {
        val result = accountBalanceState.value
        when (result) {
            is ApiResult.Loading -> {
                isLoading = true
            }

            is ApiResult.Success -> {
                // Takes only the first balance in the body. An empty list or any null along the
                // chain gives null, which displays as 0.
                accountBalance = accountBalanceState.value.data?.responseBuffer?.body?.firstOrNull()
                isLoading = false
            }

            is ApiResult.Error -> {
                isLoading = false
            }
        }
    }

    // Modifier order matters here: clip comes before background so the fill is rounded, and
    // onFocusChanged sits before clickable so it sees that node's focus (a focusable() in front of
    // the clickable took the focus, and OK never reached the click).
    Row(
        modifier =
            modifier
                .height(24.dp)
                .defaultMinSize(minWidth = 78.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (isFocused) Color(0xFF14B866) else Color(0x80595959))
                .padding(horizontal = 8.dp)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused || focusState.hasFocus
                }
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While loading, the row keeps its 24dp height, minimum width and background but draws no
        // text or icon.
        if (isLoading.not()) {
            // A null balance or a null currency value both print "0".
            Text(
                text = "${accountBalance?.currencyValue ?: 0}",
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_crown_small),
                contentDescription = "Coin",
                modifier = Modifier.width(16.dp).height(16.dp),
            )
        }
    }
}

@Preview
@Composable
fun PreviewCrownsButton() {
    // An Error result renders the idle, unfocused pill showing 0 next to the crown.
    CrownsButton(
        onClick = {},
        modifier = Modifier,
        accountBalanceState = mutableStateOf(ApiResult.Error("", 0)),
    )
}
