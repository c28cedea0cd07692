package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect

// Shared composable lambdas of the all-games grid.
internal object ComposableSingletonsArenaAllGames {
    // Shimmer placeholder shown for a grid cell while games are loading.
    internal val lambda1: @Composable TvLazyGridItemScope.(Int) -> Unit = { _ ->
        Box(modifier = Modifier
            .padding(16.dp)
            .width(128.dp)
            .height(171.dp).shimmerEffect(RoundedCornerShape(8.dp)))
    }
}
