/*
 * Provides one stateless composable for TV lazy lists that emits an 8 dp wide spacer as a list
 * item.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Because the lambda lives on an object, it is built once and reused by all readers.
 */
object `ComposableSingletons$SearchResultsItemKt` {
    // Horizontal gap placed as an item between search result entries
    internal val lambda_1: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(8.dp))
    }
}
