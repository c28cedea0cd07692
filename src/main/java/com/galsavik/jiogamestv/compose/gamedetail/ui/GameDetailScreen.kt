package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Fixed 10 dp gap item for a TV lazy list. It has width only, so it adds no height to the row.
 */
private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(10.dp))
}

/**
 * Same 10 dp gap as the one above. Each is separate, so resizing one leaves the other unchanged.
 */
private val lambda2: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(10.dp))
}
