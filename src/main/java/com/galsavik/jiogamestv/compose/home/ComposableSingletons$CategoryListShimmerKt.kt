/*
 * Holds one grid-item composable that ignores the Int it receives and draws a fixed 206 by 116 dp
 * box, handing an 8 dp RoundedCornerShape to shimmerEffect, so every placeholder looks identical.
 */
package com.galsavik.jiogamestv.compose.home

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
 * As an object, its lambda is built once and reused by every caller instead of being recreated.
 */
object `ComposableSingletons$CategoryListShimmerKt` {

  // Placeholder card shown for each grid item while categories load
  internal val `lambda-1`: @Composable TvLazyGridItemScope.(Int) -> Unit = {
    Box(Modifier
      .width(206.dp)
      .height(116.dp)
      .shimmerEffect(RoundedCornerShape(8.dp))
    )
  }
}
