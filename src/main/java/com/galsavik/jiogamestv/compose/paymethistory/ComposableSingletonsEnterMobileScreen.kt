/*
 * Keeps two top-level composable lambdas for a second entry form: a grey hint text shown in an
 * input field and a white Continue label for a button row.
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
 * It has no receiver, so it fits a placeholder slot, and as a top-level val the same lambda
 * instance is reused on every recomposition.
 */
internal val enterMobilePlaceholder: @Composable () -> Unit = {
    Text(
        text = "Enter Email",
        color = Color.Gray,
        fontSize = 9.sp,
        fontFamily = jiomediumfont
    )
}

/**
 * The RowScope receiver lets it be passed directly as a Row-based button content block.
 */
internal val enterMobileContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Continue",
        color = Color.White,
        fontSize = 8.sp,
        fontFamily = jiomediumfont,
        textAlign = TextAlign.Center
    )
}
