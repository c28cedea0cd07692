package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * Content slot for a Row-based button. The 8sp text is fixed and never scales with the button's
 * size.
 */
internal val installingLabel: @Composable RowScope.() -> Unit =
    {
        // Text composable
        Text(
            text = "Installing",
            fontFamily = jioboldfont,
            fontSize = 8.sp,
            textAlign = TextAlign.Center
        )

    }
