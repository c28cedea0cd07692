/*
 * Supplies spacer items for TV lazy lists on the subscription page. Each lambda emits one Spacer
 * padded by 20 converted through toDp(). Lambdas 1, 3, 4 and 6 pad the start side, and lambdas 2
 * and 5 pad the end side.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.util.toDp

internal object ComposableSingletonsSubscriptionpageKt {
    /**
     * A Spacer has no content, so its padding alone sets its size: 20 units of start padding
     * become its width in the row.
     */
    internal val lambda_1: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(start = 20.toDp()))
    }

    /**
     * The width matches lambda_1. Only the side that holds the padding differs.
     */
    internal val lambda_2: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(end = 20.toDp()))
    }

    internal val lambda_3: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(start = 20.toDp()))
    }

    internal val lambda_4: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(start = 20.toDp()))
    }

    internal val lambda_5: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(end = 20.toDp()))
    }

    internal val lambda_6: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(Modifier.padding(start = 20.toDp()))
    }
}
