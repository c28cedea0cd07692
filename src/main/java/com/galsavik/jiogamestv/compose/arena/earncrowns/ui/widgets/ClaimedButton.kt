/*
 * Draws a fixed "Claimed" label in an outlined pill with the same grey border, green text and font
 * as ClaimButton's unfocused look. It takes no focus flag or text, so it always looks the same.
 * Its default width is 44dp instead of 34dp.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns.ui.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun ClaimedButton(
    widthDp: Dp=44.dp,
    heightDp:Dp=16.dp
) {

    // The modifier is the same every time, with no focused branch, so the label looks the same
    // whether or not it has focus.
    val mModifier=    Modifier
            .width(widthDp)
            .height(heightDp)
            .border(
                width = 0.5.dp,
                color = Color(0xFFA1A1A1),
                shape = RoundedCornerShape(250.dp)
            )
    Box(
        modifier = mModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Only "Claimed" can be shown here, since no text parameter is offered.
        Text(
            text = "Claimed",
            modifier = Modifier.align(Alignment.Center),
            color =  Color(0xFF5ACD94),
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center

        )
    }

}

/**
 * Shows the label at its default 44 by 16 dp size.
 */
@Preview
@Composable
fun PreviewClaimedButton() {
    Box(
        modifier = Modifier
    ) {
        ClaimedButton(  )
    }
}
