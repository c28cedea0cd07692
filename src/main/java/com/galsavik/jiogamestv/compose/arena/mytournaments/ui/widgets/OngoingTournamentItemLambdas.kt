/*
 * Supplies two row-content labels for an ongoing tournament item, "Play Again" and "More Info".
 * Both use 8 sp bold centered text and no color of their own, so they take the surrounding content
 * color.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

val playAgainLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Play Again",
        fontSize = 8.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center
    )
}
val moreInfoLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "More Info",
        fontSize = 8.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center
    )
}
