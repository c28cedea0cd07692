/*
 * Builds a clip outline shaped as a rounded rectangle, optionally with two oval notches cut into
 * its left and right edges at the same height. The code starts with a path for the rounded
 * rectangle. If a vertical position is given, it subtracts a path holding both ovals and returns
 * the result as a generic outline.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class RoundedCutoutShape(
    private val offsetY: Float?,
    private val cornerRadiusDp: Dp,
    private val circleCutoutRadius: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Generic {
        // Calculate rounded corner radius in pixels
        val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }
        val rect = Rect(Offset.Zero, size)
        var clipPath = Path().apply {
            addRoundRect(RoundRect(rect, CornerRadius(cornerRadiusPx)))
        }
        // When offsetY is null, no notches are cut and the outline is the plain rounded rectangle.
        if (offsetY != null) {
            val ovalPath = Path().apply {
                val ovalWidth = circleCutoutRadius * 2
                // Each oval is 0.7 times as tall as it is wide; for example, a radius of 20 gives
                // a 40×28 oval centred vertically on offsetY.
                val ovalHeight = 0.7f * circleCutoutRadius * 2
                // Only a quarter of each oval's width overlaps the shape. With a width of 40, the
                // left oval spans -30..10 and the right oval spans width-10..width+30, so each
                // notch is 10px deep.
                val horizontalOffset = (ovalWidth * 0.25f)
                val leftOval = Rect(
                    offset = Offset(-ovalWidth + horizontalOffset, offsetY - ovalHeight / 2),
                    size = Size(ovalWidth, ovalHeight)
                )
                val rightOval = Rect(
                    offset = Offset(
                        size.width - ovalWidth * 0.25f,
                        offsetY - ovalHeight / 2
                    ),
                    size = Size(ovalWidth, ovalHeight)
                )
                addOval(leftOval)
                addOval(rightOval)
            }
            // The difference is written into a fresh path, which then replaces clipPath so the
            // returned outline carries the notches.
            clipPath = Path().apply {
                op(clipPath, ovalPath, PathOperation.Difference)
            }
        }

        return Outline.Generic(clipPath)
    }
}
