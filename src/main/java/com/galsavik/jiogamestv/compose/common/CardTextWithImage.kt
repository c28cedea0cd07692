/*
 * Draws a fixed-size, focusable card with a title on the left and a white-tinted forward arrow on
 * the right, and passes the title to onClick when clicked. Two states are shown independently.
 * Local focus state controls a light-gray border. The caller's isSelected flag chooses between a
 * lighter and a darker background.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun CardTextWithImage(
    title: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: (String) -> Unit
) {
    // Remembered so the flag survives recomposition; it starts false, so a new card shows no
    // border until focus arrives.
    var isFocused by remember { mutableStateOf(false) }
    // onFocusChanged comes before focusable, so it sees the focus of the node after it. hasFocus
    // is also checked so a focused descendant lights the border too. The border uses the same
    // corner shape as the background so the outline follows the rounded fill.
    Box(
        modifier = modifier
            .width(206.dp)
            .height(32.dp)
            .border(
                BorderStroke(
                    width = 2.dp,
                    color = if (isFocused) Color.LightGray else Color.Transparent
                ),
                shape = RoundedCornerShape(toDp(8))
            )
            .onFocusChanged { state ->
                isFocused = state.isFocused || state.hasFocus
            }
            .clickable {
                // The title shown is also the click payload, so two cards with the same title
                // report the same value.
                onClick(title)
            }
            .focusable()
            .background(
                color = if (isSelected) Color(0xFF5A5A5A) else Color(0xFF111111),
                shape = RoundedCornerShape(toDp(8))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The large end padding keeps long titles clear of the arrow at the right edge.
        // CenterStart overrides the Box's TopStart default, so the text is centered vertically.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = toDp(12), bottom = toDp(12), start = toDp(12))
                .padding(end = toDp(80))
                .align(Alignment.CenterStart),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jioboldfont,
        )
        // An empty contentDescription leaves the arrow without a label for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.arrow_forword),
            contentDescription = "",
            modifier = Modifier
                .padding(end = toDp(12))
                .align(Alignment.CenterEnd),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
