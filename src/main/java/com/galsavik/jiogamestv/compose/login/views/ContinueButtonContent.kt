/*
 * Supplies the inner content of the Continue button as a composable RowScope lambda, switching on
 * the shared isLoading state. While isLoading is true it shows a small white spinner, and
 * otherwise it shows the Continue label in the given text color. Because isLoading is a
 * MutableState read during composition, setting it elsewhere recomposes this content.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

class ContinueButtonContent(
    private val isLoading: MutableState<Boolean>,
    private val loginphoneTextColor: Color
) : @Composable() ((RowScope) -> Unit) {
    @Composable
    override fun invoke(p1: RowScope) {
        if (isLoading.value) {
            // align is a RowScope member, so the spinner is centred vertically inside the caller's
            // row through the scope passed in.
            CircularProgressIndicator(
                modifier = with(p1) { Modifier.align(Alignment.CenterVertically) }
                    .size(15.dp),  // Adjust size of the progress indicator
                color = Color.White,  // Set color for the progress indicator
                strokeWidth = 2.dp  // Set the thickness of the progress indicator
            )
        } else {
            Text(
                text = "Continue",
                color = loginphoneTextColor,
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
        }
    }
}
