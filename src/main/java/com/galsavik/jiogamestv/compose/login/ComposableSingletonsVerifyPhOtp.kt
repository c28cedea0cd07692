/*
 * Stores one composable, a white, centered 24sp "Continue" caption drawn in the theme's medium
 * font.
 */
package com.galsavik.jiogamestv.compose.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * Being an object, it builds the lambda once; the RowScope receiver lets it serve as row-scoped
 * content.
 */
object ComposableSingletonsVerifyPhOtp {
    // Content of the continue button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center
        )
    }
}
