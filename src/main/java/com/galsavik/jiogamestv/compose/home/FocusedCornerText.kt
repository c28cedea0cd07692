/*
 * Draws a text label inside a rounded, bordered box whose look is driven by the caller's isFocused
 * flag. Focus is not tracked here: the caller passes it in, and it sets the border colour, fill
 * and text colour together.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R

@Composable
fun FocusedCornerText(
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
    modifier: Modifier = Modifier,
    isFocused: Boolean = false
) {
    // Clipping comes before the border and background, so all three follow the same
    // RoundedCornerShape. When unfocused, the border falls back to a fixed colour and the fill to
    // Transparent, so borderColor and backgroundColor only take effect while focused.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(cornerRadius))
            .border(1.dp, if (isFocused) borderColor else Color(0xFFA1A1A1), RoundedCornerShape(cornerRadius))
            .background(if (isFocused) backgroundColor else Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // Empty text draws no Text at all, leaving only the bordered box, sized by the modifier
        // alone.
        if (text.isNotEmpty())
            // When focused, a fixed text colour replaces textColor, so textColor only applies
            // while unfocused. The padding sits inside the clipped border.
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = horizontalTextPadding,
                    vertical = verticalTextPadding
                ),
                color = if (isFocused) Color(0xFF06371F) else textColor,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )

    }
}
