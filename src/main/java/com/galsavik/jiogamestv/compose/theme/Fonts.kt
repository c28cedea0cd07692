/*
 * Declares three single-weight font families, bold, medium and light, built from bundled font
 * resources for the Compose theme.
 */
package com.galsavik.jiogamestv.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.galsavik.jiogamestv.R

val jioboldfont = FontFamily(
    Font(R.font.jiotype_bold),
)
val jiomediumfont = FontFamily(
    Font(R.font.jiotype_medium),
)
val jiolightfont = FontFamily(
    Font(R.font.jiotype_light),
)
