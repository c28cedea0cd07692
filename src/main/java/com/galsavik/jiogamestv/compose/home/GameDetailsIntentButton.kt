/*
 * Maps an action type string to a button label and renders it through FocusedCornerText as a pill
 * with a bold font and resource colours. Ad mode passes empty text and transparent colours, so no
 * label is drawn.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R

@Composable
fun GameDetailsIntentButton(
    actionType: String?,
    isFocus: Boolean, isAd: Boolean = false,
    modifier: Modifier = Modifier
) {
    // "intent" and "game_detail" share one label. Null or any unlisted type falls to "Know More",
    // while "game_launch" gives "Play Now".
    val actionLabel = when (actionType) {
        "intent" -> "More Details"
        "game_detail" -> "More Details"
        "game_launch" -> "Play Now"
        else -> "Know More"
    }
    FocusedCornerText(
        text = if (isAd) "" else actionLabel,
        isFocused = isFocus,
        textColor = if (isAd) Color.Transparent else colorResource(R.color.compose_button_text_dark),
        backgroundColor = if (isAd) Color.Transparent else colorResource(R.color.compose_button_green),
        borderColor = Color.Transparent,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        cornerRadius = 125.dp,
        isClickable = false,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        modifier = modifier
    )
}

@Preview
@Composable
fun gdIntentPreview() {
    // The preview renders the focused, non-ad button, so it shows "Play Now" on the green fill.
    GameDetailsIntentButton("game_launch", true, false)
}
