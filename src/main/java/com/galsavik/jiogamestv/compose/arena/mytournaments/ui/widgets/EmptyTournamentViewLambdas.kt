/*
 * Holds the "Participate Now" row-content label, set in 9 sp bold centered text, one size above
 * the 8 sp labels of the tournament item widgets.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

val participateNowLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Participate Now",
        fontSize = 9.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center
    )
}
