/*
 * Defines two fixed button labels, "Earn More" and "Cancel", as centered 8 sp text in the bold
 * theme font. Each top-level val holds one lambda instance that is reused wherever it is passed.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * The RowScope receiver lets this lambda fill any slot that takes row content, such as a Material3
 * Button's content.
 */
internal val lambda1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Earn More",
            fontSize = 8.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.Center,
        )
    }

internal val lambda2: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Cancel",
            fontSize = 8.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.Center,
        )
    }
