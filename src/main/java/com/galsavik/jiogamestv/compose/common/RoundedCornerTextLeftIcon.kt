/*
 * Draws a rounded, outlined chip with an icon to the left of a small label, and restyles it when
 * it gains or loses focus. The Row keeps its own focus flag in remembered state. The flag is
 * updated from onFocusChanged and passed on to the caller through focusedItem. That same flag then
 * picks the fill, the border colour and the tint shared by the icon and the text. When focused,
 * the chip is filled with backgroundColor, has no visible border and draws its content in
 * borderColor; otherwise it is transparent with a grey border and textColor content.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

/**
 * cornerRadius is used for both the clip and the border, so the fill and the outline follow the
 * same curve.
 */
@Composable
fun RoundedCornerTextLeftIcon(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,
    horizontalTextPadding: Dp = 6.dp,
    verticalTextPadding: Dp = 4.dp,
    isClickable: Boolean = false,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    painter: Painter,
    iconTopPadding: Dp = verticalTextPadding,
    onClick: () -> Unit,
    focusedItem: (Boolean) -> Unit,
) {

    // State to track if the Row is focused

    var isFocused by remember { mutableStateOf(false) }

    // clip comes before background so the focused fill is cut to the rounded shape. onFocusChanged
    // sits ahead of clickable and focusable so it can observe the focus those modifiers create.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
                // The caller is told about every focus change, with the same value the chip uses
                // for its own styling.
                focusedItem(isFocused)
            }.clickable(onClick = onClick).focusable(isClickable)
            .background(
                color = if (isFocused) backgroundColor else Color.Transparent
            ).border(
                width = 1.dp,
                color = if (isFocused) { 
                    // On focus the outline is hidden, so only the filled shape marks the chip.
                    Color.Transparent 
                } else {
                    // The unfocused outline is a fixed grey and ignores the borderColor parameter;
                    // borderColor only tints the content while focused.
                    Color(0xFFA1A1A1)
                }, shape = RoundedCornerShape(cornerRadius)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The icon has no end padding, so the gap between icon and label comes only from the
        // text's start padding.
        Icon(
            painter = painter,
            contentDescription = "icon",
            modifier = Modifier.padding(
                start = horizontalTextPadding,
                top = verticalTextPadding,
                end = 0.dp,
                bottom = verticalTextPadding
            ),
            tint = if (isFocused) { borderColor } else { textColor}
        )

        // The font size is fixed at 12sp and cannot be changed by the caller; only the font family
        // can be set.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = verticalTextPadding,
                top = verticalTextPadding,
                end = horizontalTextPadding,
                bottom = verticalTextPadding
            ),
            color = if (isFocused) { borderColor } else { textColor},
            fontSize = 12.sp,
            fontFamily = fontFamily
        )
    }
}

/**
 * Renders the chip unfocused, with default colours and no-op callbacks.
 */
@Preview
@Composable
fun RoundedCornerTextLeftIconPrev(){
    RoundedCornerTextLeftIcon(
        text = "U/A 7+",
        painter = painterResource(id = R.drawable.ic_watch_select),
        onClick = { },
        focusedItem = { }
    )

}
