/*
 * Draws the same half-width slider overlay as HomeSliderGradient and adds a 10 dp opaque strip
 * along the start edge before the final vertical gradient. Children of the Box paint in
 * declaration order, so the strip covers both images and the gradient covers the strip. The
 * gradient's lower half darkens toward the same 0xFF111111.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R

@Composable
fun HomeSliderGradient10304() {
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

        // TopStart pins the strip to the start edge. Its color matches the gradient's end color,
        // so at the bottom the strip merges into the darkened area.
        Box(
            Modifier
                .width(10.dp)
                .fillMaxHeight()
                .background(Color(0xFF111111))
                .align(Alignment.TopStart)
        )

        // The stops fall at 0, 0.5 and 1, which leaves the top half transparent.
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
 * IDE preview for HomeSliderGradient10304.
 */
@Composable
@Preview
fun HomeSliderGradient10304P() {
    HomeSliderGradient10304()
}
