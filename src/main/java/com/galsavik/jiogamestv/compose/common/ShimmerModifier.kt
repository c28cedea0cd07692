/*
 * Paints a moving grey gradient behind a composable as a loading placeholder. The extension
 * records the element's size after layout in remembered state, and an infinite transition slides
 * the gradient across that width; the plain function forwards to the extension.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * The same shimmer, called with the modifier as its first argument.
 */
@JvmName("shimmerEffectOf")
fun shimmerEffect(modifier: Modifier, shape: RoundedCornerShape): Modifier = modifier.shimmerEffect(shape)

/**
 * composed gives each modified element its own remembered size and transition, which a plain
 * modifier chain could not hold.
 */
fun Modifier.shimmerEffect(shape: RoundedCornerShape): Modifier = composed {
    // Starts at zero, so the first frames animate from 0 to 0; once positioning records the real
    // size, recomposition widens the range.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // For a 100px-wide element the start runs from -200 to 200 over 2000 ms with the end 100px to
    // its right and at full height, then restarts.
    val startOffsetX = transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(2000))
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(
                Color(0xFF2B2B2B),  // Dark grey
                Color(0xFF111111),  // Darker grey
                Color(0xFF2B2B2B)
            ),
            start = Offset(startOffsetX.value, 0f),
            end = Offset(startOffsetX.value + size.width.toFloat(), size.height.toFloat())
        ),
        shape = shape
    ).onGloballyPositioned {
        size = it.size
    }
}
