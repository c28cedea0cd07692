/*
 * Keeps two top-level composable lambdas for an entry form: a grey hint text for an input field
 * and a white Continue label for a button row.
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
 * It takes no receiver, so it matches a plain composable slot such as a text field's placeholder,
 * and the grey colour sets it apart from typed input.
 */
internal val enterEmailPlaceholder: @Composable () -> Unit = {
    Text(
        text = "Enter Email",
        color = Color.Gray,
        fontSize = 9.sp,
        fontFamily = jiomediumfont
    )
}

/**
 * This is the same RowScope content as the other Continue lambdas in this package, kept as its own
 * value.
 */
internal val enterEmailContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Continue",
        color = Color.White,
        fontSize = 8.sp,
        fontFamily = jiomediumfont,
        textAlign = TextAlign.Center
    )
}
