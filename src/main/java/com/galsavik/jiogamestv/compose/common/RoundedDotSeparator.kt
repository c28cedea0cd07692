/*
 * Draws a small white dot for use as a separator; it takes no parameters, so every call draws the
 * same dot.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
fun RoundedDotSeparator() {
    // A 2dp corner radius on a 2dp square is clamped to half the side, so the filled box renders
    // as a circle.
    Box(
        Modifier
            .width(2.dp)
            .height(2.dp)
            .background(
                Color.White,
                RoundedCornerShape(2.dp)
            )
    )
}
