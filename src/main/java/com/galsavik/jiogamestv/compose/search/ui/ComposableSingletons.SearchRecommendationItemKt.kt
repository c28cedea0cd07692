/*
 * Supplies one stateless 8 dp horizontal spacer as a TV lazy list item that a row can place
 * between entries.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * An object-level val is created once, so every reader shares the same lambda.
 */
object `ComposableSingletons$SearchRecommendationItemKt` {
    // Horizontal gap placed as an item between recommendation entries
    internal val lambda_1: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(8.dp))
    }
}
