/*
 * Draws a fixed "Try & Buy" pill button through RoundedCornerText, using the shared game-detail
 * colours, 125.dp corners, 16/8 dp text padding and the bold font, while the caller decides what a
 * click or a focus change does.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerText

@Composable
internal fun TryAndBuyButton(
    tryAndBuyClick:()-> Unit,
    tryandBuyFocus:()-> Unit
){
    // The focus lambda ignores the Boolean focus state that RoundedCornerText passes, so
    // tryandBuyFocus runs on every focus change, whether the button gains or loses focus.
    RoundedCornerText(
        "Try & Buy",
        colorResource(R.color.compose_button_text_light),
        colorResource(R.color.compose_button_green),
        colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        true,
        FontFamily(Font(R.font.jiotype_bold)),
        onClick= { tryAndBuyClick() },
        focusChange = { tryandBuyFocus() }
        )
}
