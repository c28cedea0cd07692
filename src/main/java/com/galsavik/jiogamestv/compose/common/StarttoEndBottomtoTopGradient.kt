/*
 * Builds a dark scrim from two full-size layers, one darkening toward the bottom and one toward
 * the left, leaving the top right clearest.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun StarttoEndBottomtoTopGradient() {
    // Stops are evenly spaced, so the lowest third is fully opaque.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent,
                        Color(0x80111111), Color(0xFF111111), Color(0xFF111111))
                )
            )
    )

    // Opaque at the left, transparent from the midpoint on.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFF111111),
                        Color.Transparent,
                        Color.Transparent
                    ),
                )
            )
    )
}
