/*
 * Draws a loading placeholder for the edit-profile image screen, with grey shimmering blocks where
 * a top-right bar, two text lines, a row of six round avatars and two buttons will appear. Each
 * block gets its animation from the shared shimmerEffect modifier, given the shape to clip to. All
 * sizes are fixed dp values, so the layout does not adapt to the loaded content.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galsavik.jiogamestv.compose.common.shimmerEffect

@Composable
fun EditProfileImageShimmer(modifier: Modifier) {
    // The caller's modifier sizes this outer Box, and both children position themselves with align
    // inside it, so it must be large enough to hold them (the preview uses fillMaxSize).
    Box(modifier = modifier) {
        // Aligned to the top-right corner, 32dp in from the top and right edges, independent of
        // the centred column below.
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(start = 0.dp, top = 32.dp, end = 32.dp, bottom = 0.dp)
                    .width(148.dp)
                    .height(16.dp)
                    .shimmerEffect(shape = RoundedCornerShape(8.dp))
        )
        // Main content
        Column(
            modifier = Modifier.padding(top = 60.dp).align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text placeholders
            Box(
                modifier =
                    Modifier
                        .width(148.dp)
                        .height(16.dp)
                        .shimmerEffect(shape = RoundedCornerShape(8.dp))
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier =
                    Modifier
                        .width(165.dp)
                        .height(12.dp)
                        .shimmerEffect(shape = RoundedCornerShape(8.dp))
            )
            // Avatar row
            Spacer(modifier = Modifier.height(38.dp))
            // Each circle takes 112dp plus 20dp padding on both sides, 152dp in all, so the row
            // needs 6 × 152 = 912dp of width, which the 1920dp-wide preview fits.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                repeat(6) {
                    // Padding comes before width and height, so it adds a 20dp margin outside the
                    // 112dp circle rather than shrinking it.
                    Box(
                        modifier =
                            Modifier
                                .padding(20.dp)
                                .width(112.dp)
                                .height(112.dp)
                                .shimmerEffect(shape = CircleShape)
                    )
                }
            }

            // Button placeholders
            Spacer(modifier = Modifier.height(42.dp))
            // Two 97dp buttons with a 6dp gap make a 200dp-wide row, centred under the avatars.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier =
                        Modifier
                            .width(97.dp)
                            .height(24.dp)
                            .shimmerEffect(shape = RoundedCornerShape(8.dp))
                )

                Spacer(modifier = Modifier.width(6.dp))
                Box(
                    modifier =
                        Modifier
                            .width(97.dp)
                            .height(24.dp)
                            .shimmerEffect(shape = RoundedCornerShape(8.dp))
                )
            }
        }
    }
}

@Preview(device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420")
@Composable
fun EditProfileImageShimmerPreview() {
    // Fills the preview with a dark background so the grey shimmer blocks are visible against it.
    EditProfileImageShimmer(modifier = Modifier.fillMaxSize().background(Color(0xFF141414)))
}
