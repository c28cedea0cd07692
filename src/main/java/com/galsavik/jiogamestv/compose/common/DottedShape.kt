/*
 * Builds a Compose Shape whose outline is a row of rounded dashes, all in one path: the width is
 * split into equal cells close to the step size, and the left half of each cell gets a full-height
 * rounded rectangle.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedShape(val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline.Generic {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // Example: width 100px and step 12px give 100/12≈8.33, rounded to 8 cells of 12.5px, each
        // with a 6.25px dash; under half a step, count is 0 and nothing is drawn.
        val count = (size.width / stepPx).roundToInt()
        val spaceWidth = size.width / count
        val spaceSize = Size(spaceWidth / 2, size.height)
        // The radius is in pixels, so it does not scale with density.
        val cornerRadius = CornerRadius(4f, 4f) // Adjust radius as needed
        repeat(count) { i ->
            val left = i * spaceWidth
            path.addRoundRect(
                RoundRect(
                    rect = Rect(Offset(left, 0f), spaceSize),
                    cornerRadius = cornerRadius
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
