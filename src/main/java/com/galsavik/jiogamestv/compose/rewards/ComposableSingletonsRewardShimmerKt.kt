/*
 * Re-exposes the shimmer grid-item lambda from ComposableSingletonsRewardShimmerKt1, which takes
 * the item index, so callers share one instance.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope

internal object ComposableSingletonsRewardShimmerKt {
    val lambda1: @Composable TvLazyGridItemScope.(Int) -> Unit =
        ComposableSingletonsRewardShimmerKt1.lambda1
}
