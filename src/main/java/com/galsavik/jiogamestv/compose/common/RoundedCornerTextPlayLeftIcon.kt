/*
 * Draws a pill-shaped row with an icon followed by a text label, whose look switches with keyboard
 * or remote focus. Focus is tracked in remembered state and drives the background, the border and
 * the icon and text colours. Each focus change is also reported to the caller, and clicks are
 * forwarded to onClick. The two composables here share an identical body, so a change to one must
 * be copied to the other to keep them matching.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Composable
fun RoundedCornerRemTextPlayLeftIcon(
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
    fontSize: TextUnit = 12.sp,
    iconSize: Dp = 32.dp,
    painter: Painter,
    iconTopPadding: Dp = verticalTextPadding,
    focusedItem: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    // This is local state set only by onFocusChanged below. Reading it in the background, border
    // and tint expressions makes the row recompose whenever focus moves.
    var isFocused by remember {
        mutableStateOf(false)
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .onFocusChanged {
                // The state is written before the callback, so focusedItem always receives the
                // same value the row is about to draw with.
                isFocused = it.isFocused
                focusedItem.invoke(isFocused)
            }
            .focusable(isClickable)
            .background(color = if (isFocused) backgroundColor else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (isFocused) Color.Transparent else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickable(
                onClick = {
                    onClick.invoke()
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {


        // Padding is applied after size, so it eats into the fixed icon box instead of growing it.
        // With the defaults, the box is 32dp, and 6dp start plus 4dp top and bottom leave a 26 by
        // 24dp area for the glyph. The tint follows the same focus rule as the text. For example,
        // when focused with default arguments, both icon and text use borderColor (white), and
        // when unfocused they use textColor.
        Icon(
            painter = painter,
            contentDescription = "icon",
            modifier = Modifier
                .size(iconSize)
                .padding(
                    start = horizontalTextPadding,
                    top = verticalTextPadding,
                    bottom = verticalTextPadding
                ),
            tint = if (isFocused) borderColor else textColor,
        )

        // The start gap comes from verticalTextPadding and the end gap from horizontalTextPadding.
        // With the defaults, the label gets 4dp on the left, top and bottom, and 6dp on the right.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = verticalTextPadding,
                top = verticalTextPadding,
                end = horizontalTextPadding,
                bottom = verticalTextPadding
            ),
            color = if (isFocused) borderColor else textColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
        )
    }
}


/**
 * This has the same parameters and body as RoundedCornerRemTextPlayLeftIcon above. It also clips
 * the row to the corner shape before painting the background, so the fill stays inside the rounded
 * outline. When focused, it paints backgroundColor and hides the 1dp border. When unfocused, the
 * fill is transparent and the border is drawn in a fixed grey.
 */
@Composable
fun RoundedCornerTextPlayLeftIcon(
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
    fontSize: TextUnit = 12.sp,
    iconSize: Dp = 32.dp,
    painter: Painter,
    iconTopPadding: Dp = verticalTextPadding,
    focusedItem: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    var isFocused by remember {
        mutableStateOf(false)
    }
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .onFocusChanged {
                // focusedItem is called on every focus change, with the new value already stored
                // in isFocused.
                isFocused = it.isFocused
                focusedItem.invoke(isFocused)
            }
            .focusable(isClickable)
            .background(color = if (isFocused) backgroundColor else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (isFocused) Color.Transparent else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickable(
                onClick = {
                    onClick.invoke()
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {


        // The icon is pinned to the top of the row by the row's vertical alignment, not centred
        // against the text.
        Icon(
            painter = painter,
            contentDescription = "icon",
            modifier = Modifier
                .size(iconSize)
                .padding(
                    start = horizontalTextPadding,
                    top = verticalTextPadding,
                    bottom = verticalTextPadding
                ),
            tint = if (isFocused) borderColor else textColor,
        )

        // The text colour switches on the same isFocused value as the icon tint, so the two always
        // change together.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = verticalTextPadding,
                top = verticalTextPadding,
                end = horizontalTextPadding,
                bottom = verticalTextPadding
            ),
            color = if (isFocused) borderColor else textColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
        )
    }
}
