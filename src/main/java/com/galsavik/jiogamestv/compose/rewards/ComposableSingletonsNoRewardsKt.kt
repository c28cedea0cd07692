/*
 * Re-exposes the Redeem Now label lambda held in ComposableSingletonsNoRewardsKt1, so every caller
 * gets that same instance.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNoRewardsKt {
    val lambda1: @Composable RowScope.() -> Unit =
        ComposableSingletonsNoRewardsKt1.lambda1
}
