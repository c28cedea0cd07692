/*
 * Draws decorative overlays for a full-size slider area. Each overlay is a Box that fills its
 * parent and stacks its layers in declaration order, so later children paint over earlier ones.
 * Both overlays use the same two stretched gradient drawables and finish with a vertical color
 * gradient on top. They differ in how wide the start-end image reaches and how soon the bottom
 * darkens. Neither takes parameters, so the caller's constraints set the size.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.galsavik.jiogamestv.R

/**
 * The start-end image covers only half the width, so the other half shows just the bottom-up image
 * and the final gradient.
 */
@Composable
fun HomeSliderGradient() {
    Box(modifier = Modifier.fillMaxSize()) {
        //bottom-up gradient image
        Image(
            painter = painterResource(id = R.drawable.slider_bottom_up_gradient),
            contentDescription = "",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillBounds,
        )

        //start-end gradient image
        Image(
            painter = painterResource(id = R.drawable.slider_start_end_gradient),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )

        // The three colors are spaced evenly, with stops at 0, 0.5 and 1. The top half stays fully
        // transparent, and the fade to opaque 0xFF111111 happens only across the lower half.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors =
                        listOf(
                            Color.Transparent,
                            Color.Transparent,
                            Color(0xFF111111)
                        )
                    )
                )
        )
    }
}

/**
 * Preview-only entry that renders HomeSliderGradient, with no arguments, in the IDE preview.
 */
@Composable
@Preview
fun HomeSliderGradientPrev() {
    HomeSliderGradient()
}

/**
 * Uses the same layer stack as HomeSliderGradient, but the start-end image spans the full width.
 */
@Composable
fun InstantSliderGradient() {
    Box(modifier = Modifier.fillMaxSize()) {
        //bottom-up gradient image
        Image(
            painter = painterResource(id = R.drawable.slider_bottom_up_gradient),
            contentDescription = "",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.FillBounds,
        )

        //start-end gradient image
        Image(
            painter = painterResource(id = R.drawable.slider_start_end_gradient),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(),
            contentScale = ContentScale.FillBounds
        )

        // Here the midpoint is already opaque 0xFF141414. The fade runs from transparent at the
        // top to near-black at half height, and the lower half is solid dark.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors =
                        listOf(
                            Color.Transparent,
                            Color(0xFF141414),
                            Color(0xFF111111)
                        )
                    )
                )
        )
    }
}
