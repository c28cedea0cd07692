/*
 * Renders the inside of the Continue button from two shared states. While loading, it shows a
 * small white spinner centred in a fixed 120 by 30 dp column. Otherwise it shows a centred
 * "Continue" label whose colour shows whether the button is enabled. Both states are read during
 * composition, so changing either one recomposes this content.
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

internal class ContinueButtonContent(
    private val isLoading: MutableState<Boolean>,
    private val isContinueButtonEnable: MutableState<Boolean>
) {
    /**
     * Declared as a RowScope extension operator so an instance can be placed straight into a Row
     * content slot. Loading takes precedence, so the enabled flag has no effect while the spinner
     * shows.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (isLoading.value) {
            Column(
                modifier = Modifier
                    .width(120.dp)
                    .height(30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(15.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        } else {
            // Gray marks a disabled button, but the label stays visible in both cases.
            val texcktColor =
                if (isContinueButtonEnable.value) Color.White else Color.Gray
            Text(
                text = "Continue",
                modifier = Modifier.fillMaxWidth(),
                color = texcktColor,
                fontSize = 8.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
