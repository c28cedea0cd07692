package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/**
 * Placeholder card of 206 by 116 dp with 8 dp rounded corners. The index is ignored, so every
 * placeholder looks identical.
 */
private val lambda1: @Composable TvLazyListItemScope.(index: Int) -> Unit = { _ ->
  Box(modifier = Modifier.width(206.dp).height(116.dp).shimmerEffect(RoundedCornerShape(8.dp)))
}
