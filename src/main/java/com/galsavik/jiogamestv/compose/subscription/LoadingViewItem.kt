/*
 * Draws one shimmering rounded placeholder box sized from the given states, for use as an item in
 * a TV lazy list.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/** Shimmer placeholder item shown while the subscription page loads. */
@Composable
internal fun TvLazyListItemScope.LoadingViewItem(width: State<Dp>, height: State<Dp>) {
    // Padding comes before the size, so the 10 dp inset lies outside the box; reading the states
    // here recomposes the item when they change.
    Box(
        modifier = Modifier
            .padding(10.dp)
            .width(width.value)
            .height(height.value)
            .shimmerEffect(RoundedCornerShape(8.dp))
    )
}
