/*
 * Re-exposes the Installing label lambda from ComposableSingletonsRedeemGreenButtonKt1, so every
 * caller uses that same instance.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRedeemGreenButtonKt {
    val lambda1: @Composable RowScope.() -> Unit =
        ComposableSingletonsRedeemGreenButtonKt1.lambda1
}
