/*
 * Adds a modifier that paints a linear gradient behind the content at an angle given in degrees.
 * The end point lies half a diagonal from the center along that angle, clamped into the bounds.
 * The start point mirrors it through the far corner.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.min
import kotlin.math.pow

fun Modifier.gradientBackground(colors: List<Color>, angle: Float) = then(
    Modifier.drawBehind {
        // calculate the offset to start location end location
        val height = size.height
        val width = size.width
        // This is half the diagonal, so a 300 by 400 area gives 250.
        val gradientLength = Math.sqrt(
            (width.pow(2) + height.pow(2)).toDouble()
        ).toFloat() / 2f

        // This holds radians: 90 becomes about 1.571.
        val angleDegrees = angle / 180f * Math.PI

        val xOffset = gradientLength * Math.cos(angleDegrees).toFloat()
        val yOffset = gradientLength * Math.sin(angleDegrees).toFloat()

        val offset = center + Offset(xOffset, yOffset)

        // clamp the point to the drawing bounds
        val x = min(offset.x.coerceAtLeast(0f), width)
        // The y value is flipped against the height. At angle 0 on a 300 by 400 area, the offset
        // (400, 200) becomes (300, 200), so the gradient runs from (0, 200) to (300, 200).
        val y = height - min(offset.y.coerceAtLeast(0f), height)

      drawRect(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(width, height) - Offset(x, y),
            end = Offset(x, y),
        ),
        size = size
      )
    }
)
