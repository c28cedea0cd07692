/*
 * Provides an empty composable and a 12 dp horizontal spacer item for a TV lazy row.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

// Shared composable lambdas of the focusable lazy row.
internal object ComposableSingletonsArenaTvLazyRowWithFocus {
    internal val lambda1: @Composable () -> Unit = {}

    /**
     * Runs in list-item scope, so it can be emitted as its own row item, giving a fixed gap
     * between cards.
     */
    internal val lambda2: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(12.dp))
    }
}
