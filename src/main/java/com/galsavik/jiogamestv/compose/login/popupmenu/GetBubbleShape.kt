/*
 * Builds a speech-bubble outline from two pieces: a rounded rectangle shrunk by the arrow height
 * on one side, and a triangular arrow drawn into the strip this frees. The Dp values are turned
 * into pixels once, outside the lambda, using the given density. Side picks the top or the left
 * edge for the arrow, and arrowOffset is measured along that edge from its start.
 */
package com.galsavik.jiogamestv.compose.login.popupmenu

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun getBubbleShape(
    density: Density,
    radius: Dp,
    arrowWidth: Dp,
    arrowHeight: Dp,
    arrowOffset: Dp,
    side: Side = Side.Top
): GenericShape {
    val cornerRadiusPx = with(density) { radius.toPx() }
    val arrowWidthPx = with(density) { arrowWidth.toPx() }
    val arrowHeightPx = with(density) { arrowHeight.toPx() }
    val arrowOffsetPx = with(density) { arrowOffset.toPx() }
    return GenericShape { size, layoutDirection ->
        val roundRect = Rect(
            offset = if (side == Side.Top) Offset(0f, arrowHeightPx)
            else Offset(arrowHeightPx, 0f),
            size = if (side == Side.Top) Size(size.width, size.height - arrowHeightPx)
            else Size(size.width - arrowHeightPx, size.height)
        )
        addRoundRect(RoundRect(roundRect, CornerRadius(cornerRadiusPx, cornerRadiusPx)))
        when (side) {
            Side.Top -> {
                moveTo(arrowOffsetPx, arrowHeightPx)
                // The arrow tip touches the outer edge, centred on the arrow's base: for example,
                // an offset of 20px and a width of 16px put the tip at x = 28px.
                lineTo(arrowOffsetPx + arrowWidthPx / 2, 0f)
                lineTo(arrowOffsetPx + arrowWidthPx, arrowHeightPx)
            }
            Side.Left -> {
                moveTo(arrowHeightPx, arrowOffsetPx)
                lineTo(0f, arrowOffsetPx + arrowWidthPx / 2)
                lineTo(arrowHeightPx, arrowOffsetPx + arrowWidthPx)
            }
            else -> {}
        }
    }
}
