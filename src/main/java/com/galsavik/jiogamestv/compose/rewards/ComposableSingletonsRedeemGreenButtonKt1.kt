/*
 * Provides one composable that writes a centered Installing label in the bold theme font at 8.sp,
 * for use inside a row.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

internal object ComposableSingletonsRedeemGreenButtonKt1 {
    /**
     * No modifier is passed, so the text sizes itself to its content within the row.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Installing",
            fontFamily = jioboldfont,
            fontSize = 8.sp,
            textAlign = TextAlign.Center,
        )
    }
}
