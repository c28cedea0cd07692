/*
 * Draws the label inside the OTP Continue button. While loading it shows a small white spinner,
 * and otherwise the Continue text, whose colour reflects whether the button is enabled. Both
 * states are read from the caller's MutableState values, so changing them recomposes this content.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun RowScope.OtpContinueButtonContent(
    isLoading: MutableState<Boolean>,
    isContinueButtonEnable: MutableState<Boolean>
) {

    if (isLoading.value) {

        // A fixed 120 by 30 dp box keeps the button the same size while the spinner replaces the
        // text.
        Column(
            modifier = Modifier
                .width(120.dp)
                .height(30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(15.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    } else {
        Text(
            textAlign = TextAlign.Center,
            text = "Continue",
            modifier = Modifier.fillMaxWidth(),
            color = if (isContinueButtonEnable.value) Color.White else Color.Gray,
            fontSize = 8.sp
        )
    }
}
