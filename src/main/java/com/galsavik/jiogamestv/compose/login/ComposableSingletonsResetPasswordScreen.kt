/*
 * Keeps the fixed text of a password form as stored composables: two 24sp field labels and a
 * white, centered 24sp "Continue" caption, all in the theme's medium font. The caption lambda has
 * a RowScope receiver, so it fits content slots typed RowScope.() -> Unit, while the labels take
 * no receiver.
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
 * Each lambda is created once when the object initializes, so every caller gets the same instance.
 */
object ComposableSingletonsResetPasswordScreen {
    // Label of the new password field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Enter password",
            fontSize = 24.sp,
            fontFamily = jiomediumfont
        )
    }

    // Label of the confirmation field
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "Confirm Password",
            fontSize = 24.sp,
            fontFamily = jiomediumfont
        )
    }

    // Content of the continue button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center
        )
    }
}
