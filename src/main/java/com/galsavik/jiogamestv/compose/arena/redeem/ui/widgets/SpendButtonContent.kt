/*
 * Row content for a spend button. While isProcessing is true it shows a 16dp progress spinner;
 * otherwise it shows a "Spend <amount>" label followed by a small crown icon. Both states sit
 * between equal 12dp spacers, so the padding stays the same when the content swaps.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun RowScope.SpendButtonContent(isProcessing: MutableState<Boolean>, amount: Int) {
    Spacer(Modifier.width(12.dp))
    // Reading isProcessing.value here makes the composable recompose whenever the flag changes.
    if (isProcessing.value) {
        CircularProgressIndicator(
            modifier = Modifier
                .height(16.dp)
                .width(16.dp),
            color = Color(0xFF14B866)
        )
    } else {
        Text("Spend $amount", fontSize = 9.sp, fontFamily = jiomediumfont)
        Spacer(Modifier.width(2.dp))
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_crown_small),
            contentDescription = null,
            modifier = Modifier
                .width(8.dp)
                .height(8.dp)
        )
    }

    Spacer(Modifier.width(12.dp))
}
