/*
 * Builds loading placeholders for the category screen out of grey boxes, each sized and shaped by
 * its modifiers and drawn by the shared shimmerEffect modifier with the shape it is given.
 * CategoryListCSShimmer stacks two hand-laid feature rows, each an image block beside a column of
 * text-line blocks. CategoryListShimmer lays a heading bar over a fixed three-column grid of nine
 * tiles. The two composables share no state and take no parameters, so each recomposition draws
 * the same layout. The preview renders only the feature-row variant on a 960 by 540 dp landscape
 * screen.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/**
 * Draws two feature rows separated by a 32dp spacer, with the same blocks in the same order; only
 * the top insets and the image height differ between them.
 */
@Composable
fun CategoryListCSShimmer() {
    // Padding comes before fillMaxSize and background, so the 64dp start and 50dp top margin stay
    // outside the dark fill and are left unpainted.
    Column(
        modifier = Modifier
            .padding(start = 64.dp, top = 50.dp)
            .fillMaxSize()
            .background(Color(0xFF111111)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image block's padding is applied before its size, so it takes 30 + 344 + 10 = 384dp
        // of width and 30 + 193 + 30 = 253dp of height in this row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //image
            Box(
                modifier = Modifier
                    .padding(start = 30.dp, top = 30.dp, end = 10.dp, bottom = 30.dp)
                    .width(344.dp)
                    .height(193.dp)
                    .shimmerEffect(RoundedCornerShape(8.dp))
            )
            // This text column stacks five lines of placeholders, each with a top inset that
            // spaces it from the line above.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The 30dp top inset matches the image's 30dp top padding, so the first text line
                // starts level with the top of the image.
                Box(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .width(60.dp)
                        .height(10.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .width(350.dp)
                        .height(15.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
                // The three chip blocks each reserve 50dp plus a 5dp end gap, so the row spans
                // 165dp.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                }
                // Its 344dp width matches the image width, not the 350dp title line above.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .width(344.dp)
                        .height(25.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
                // Two 169dp blocks, each with a 5dp end gap, span 348dp. Their 12dp corners are
                // rounder than the 8dp used on every other block.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 15.dp, end = 5.dp)
                            .width(169.dp)
                            .height(28.dp)
                            .shimmerEffect(RoundedCornerShape(12.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 15.dp, end = 5.dp)
                            .width(169.dp)
                            .height(28.dp)
                            .shimmerEffect(RoundedCornerShape(12.dp))
                    )
                }
            }
        }
        // The spacer sets the gap between the two rows, so the second row's image and label drop
        // their top insets to 0dp.
        Spacer(modifier = Modifier.height(32.dp))
        // The image here is 190dp tall, not 193dp, and has no top padding. Its footprint is
        // therefore 384 by 220dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            //image
            Box(
                modifier = Modifier
                    .padding(start = 30.dp, top = 0.dp, end = 10.dp, bottom = 30.dp)
                    .width(344.dp)
                    .height(190.dp)
                    .shimmerEffect(RoundedCornerShape(8.dp))
            )
            // Matches the first row's text column except that its first block has no top inset.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // A top inset of 0dp leaves this label flush with the image top, which also has no
                // top padding in this row.
                Box(
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .width(60.dp)
                        .height(10.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .width(350.dp)
                        .height(15.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 5.dp)
                            .width(50.dp)
                            .height(16.dp)
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .width(344.dp)
                        .height(25.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 15.dp, end = 5.dp)
                            .width(169.dp)
                            .height(28.dp)
                            .shimmerEffect(RoundedCornerShape(12.dp))
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 15.dp, end = 5.dp)
                            .width(169.dp)
                            .height(28.dp)
                            .shimmerEffect(RoundedCornerShape(12.dp))
                    )
                }
            }
        }
    }

}

/**
 * Draws a heading bar followed by a grid of nine identical tiles. This variant has no preview in
 * this file.
 */
@Composable
fun CategoryListShimmer() {


    // The dark fill covers the whole screen here because there is no outer padding before
    // background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // size is applied before padding, so the 28dp top and 44dp end insets fall inside the
        // fixed 142 by 16dp box instead of adding space around it.
        Box(
            modifier = Modifier
                .size(width = 142.dp, height = 16.dp)
                .padding(top = 28.dp, end = 44.dp)
                .shimmerEffect(RoundedCornerShape(8.dp))
        )
        // The grid's own 50dp top padding adds to this 32dp gap below the heading bar.
        Spacer(modifier = Modifier.height(32.dp))
        // Fixed(3) splits the width left after padding and spacing into three equal columns. On
        // the 960dp preview width this is 960 − 88 = 872dp, minus 2 × 16dp of gaps = 840dp, giving
        // 280dp per column.
        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 44.dp, top = 50.dp, end = 44.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Nine items in three columns fill exactly three rows, spaced 16dp apart vertically.
            items(9) {
                Box(
                    modifier = Modifier
                        .width(180.dp)
                        .height(154.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
            }
        }
    }
}

/**
 * The device spec fixes a 960 by 540 dp landscape canvas at 320 dpi, so the widths in
 * CategoryListCSShimmer can be checked against that screen.
 */
@Composable
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
fun CatgoeyListShimmePrev() {
    CategoryListCSShimmer()
}
