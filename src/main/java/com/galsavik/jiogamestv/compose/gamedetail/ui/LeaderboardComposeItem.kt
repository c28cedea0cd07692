package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Fixed 8 dp gap item. Width only, so it never affects row height.
 */
private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(8.dp))
}
