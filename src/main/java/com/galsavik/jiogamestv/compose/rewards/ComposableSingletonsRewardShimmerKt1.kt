/*
 * Draws a fixed 270 by 140 dp box for each TV lazy grid item, with shimmerEffect applied through
 * an 8.dp rounded-corner shape.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/**
 * The Int parameter is the item index and is ignored, so every item looks the same. The fixed size
 * keeps placeholders uniform whatever the grid cell width.
 */
internal object ComposableSingletonsRewardShimmerKt1 {
    // Placeholder card shown for each grid item while rewards load
    val lambda1: @Composable TvLazyGridItemScope.(Int) -> Unit = {
                Box(
                    modifier = Modifier
                        .width(270.dp)
                        .height(140.dp)
                        .shimmerEffect(RoundedCornerShape(8.dp))
                )
    }
}
