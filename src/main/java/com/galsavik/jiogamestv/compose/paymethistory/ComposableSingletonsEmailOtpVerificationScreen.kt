/*
 * Holds one prebuilt composable lambda that draws a centred white Continue label for a button row.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * The RowScope receiver lets it fill a content slot that runs inside a Row, such as a Material3
 * Button's content, and the 8.sp size is fixed here rather than taken from a typography style.
 */
internal val emailOtpContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Continue",
        color = Color.White,
        fontSize = 8.sp,
        fontFamily = jiomediumfont,
        textAlign = TextAlign.Center
    )
}
