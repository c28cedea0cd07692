/*
 * Draws a static loading placeholder laid out like the game detail header. It shows a poster
 * block, a column of pill, title, text and button shapes, and a row of twenty 206×116dp thumbnail
 * blocks, the same size as the screenshot row's thumbnails. shimmerEffect paints every block. It
 * takes no data and holds no state, so it can be shown before a GameDetail exists. The @Preview
 * renders it at 1920×1080dp.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * Item content for the bottom row: one 206×116dp shimmer block per index, with 8dp corners. The
 * index is ignored, so every block looks the same.
 */
private val lambda1: @Composable TvLazyListItemScope.(index: Int) -> Unit = { _ ->
  Box(modifier = Modifier.width(206.dp).height(116.dp).shimmerEffect(RoundedCornerShape(8.dp)))
}

@Preview(showBackground = true, widthDp = 1920, heightDp = 1080)
@Composable
fun GamesMetaItemShimmer() {
    // Insets the whole placeholder by 44dp at both sides and 90dp from the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 44.dp, top = 90.dp, end = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Poster block, 206×275dp. shadow comes before clip, so the 16dp shadow is drawn
            // outside the rounded corners instead of being cut off by them.
            Box(
                modifier = Modifier
                    .width(206.dp)
                    .height(275.dp)
                    .align(alignment = Alignment.TopStart)
                    .shadow(
                        elevation = 16.dp,
                        shape = RoundedCornerShape(8.dp),
                        ambientColor = Color(0x3D000000),
                        spotColor = Color(0x3D000000)
                    )
                    .clip(shape = RoundedCornerShape(8.dp))
                    .shimmerEffect(
                        shape = RoundedCornerShape(8.dp)
                    )
            )
            // Starts 220dp in, 14dp past the 206dp poster, so the column sits beside it in the
            // same Box.
            Column(
                modifier = Modifier
                    .padding(start = 220.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A 100×20dp pill: a translucent grey fully rounded background beneath the
                // shimmer, which uses an 8dp shape.
                Row(
                    modifier = Modifier
                        .height(20.dp)
                        .width(100.dp)
                        .background(color = Color(0x80757575), shape = RoundedCornerShape(126.dp))
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                }

                Spacer(modifier = Modifier.height(16.dp))
                // An empty Text used only as a shimmer block 200dp wide. Its height comes from one
                // line at 20sp because no height is set.
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(200.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = jioboldfont,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(16.dp))
                // A wider pill of 150×20dp, styled like the first one.
                Row(
                    modifier = Modifier
                        .height(20.dp)
                        .width(150.dp)
                        .background(color = Color(0x80757575), shape = RoundedCornerShape(126.dp))
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                }

                Spacer(modifier = Modifier.height(20.dp))
                // A fixed 490×80dp block. The padding comes before shimmerEffect, so the shimmer
                // fills the inner area, inset 4dp at the start and 8dp at top and bottom.
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(490.dp)
                        .height(80.dp)
                        .padding(start = 4.dp, top = 8.dp, bottom = 8.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    fontSize = 12.sp,
                    fontFamily = jiomediumfont,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The first of three identical 100dp-wide 9sp lines, separated by 4dp spacers.
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(100.dp)
                        .padding(start = 4.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(100.dp)
                        .padding(start = 4.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(100.dp)
                        .padding(start = 4.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Three 100×32dp button shapes 12dp apart. A 50dp corner radius on a 32dp height
                // rounds their ends fully.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(32.dp)
                            .shimmerEffect(
                                shape = RoundedCornerShape(50.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(32.dp)
                            .shimmerEffect(
                                shape = RoundedCornerShape(50.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(32.dp)
                            .shimmerEffect(
                                shape = RoundedCornerShape(50.dp)
                            )
                    )
                }
                // A larger 60dp gap comes before the final 9sp line.
                Spacer(modifier = Modifier.height(60.dp))
                androidx.tv.material3.Text(
                    text = "",
                    modifier = Modifier
                        .width(100.dp)
                        .padding(start = 4.dp)
                        .shimmerEffect(
                            shape = RoundedCornerShape(8.dp)
                        ),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Twenty thumbnail blocks 16dp apart, with 8dp padding at both ends of the row. None of
        // them is focusable or clickable.
        TvLazyRow(
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            pivotOffsets = PivotOffsets(0.015f)
        ) {
            items(20, itemContent = lambda1)
        }
    }
}
