/*
 * Provides one shared list-item lambda whose Spacer sets only a 12 dp width, so it can be placed
 * as a fixed gap between items.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

object `ComposableSingletons$CustomAdsTvLazyRowKt` {

  internal val `lambda-1`: @Composable TvLazyListItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(12.dp))
  }
}
