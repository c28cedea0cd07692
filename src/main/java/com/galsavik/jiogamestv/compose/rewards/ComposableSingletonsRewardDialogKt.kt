/*
 * Re-exposes the Terms & Conditions label lambda from ComposableSingletonsRewardDialogKt1, so
 * every caller gets that same instance.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRewardDialogKt {
    val lambda1: @Composable RowScope.() -> Unit =
        ComposableSingletonsRewardDialogKt1.lambda1
}
