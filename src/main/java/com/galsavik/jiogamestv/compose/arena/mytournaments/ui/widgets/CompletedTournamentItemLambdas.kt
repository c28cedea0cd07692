/*
 * Holds reusable row-content labels for a completed tournament item: a red "Cancelled" text and a
 * plain "Results" text, both in small, bold, centered type.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

val cancelledLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancelled",
        color = Color(0xFFE02934),
        fontSize = 8.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center
    )
}
/**
 * No color is set here, so the text takes the surrounding content color.
 */
val resultsLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Results",
        fontSize = 8.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center
    )
}
