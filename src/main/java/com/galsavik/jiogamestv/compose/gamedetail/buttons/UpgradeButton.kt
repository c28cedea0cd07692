/*
 * Draws an "Upgrade" pill button with the ic_play icon to the left of its text, using the same
 * colours, corner radius, padding and bold font as the other game-detail buttons.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextLeftIcon

@Composable
internal fun UpgradeButton(){
    // The Modifier and both handlers are fixed here, and onClick and focusedItem are empty
    // lambdas, so a click or a focus change on this button does nothing.
    RoundedCornerTextLeftIcon(
        Modifier,
        "Upgrade",
        colorResource(R.color.compose_button_text_light),
        colorResource(R.color.compose_button_green),
        colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        true,
        FontFamily(Font(R.font.jiotype_bold)),
        painterResource(R.drawable.ic_play),
        onClick={},
        focusedItem={}
    )
}
