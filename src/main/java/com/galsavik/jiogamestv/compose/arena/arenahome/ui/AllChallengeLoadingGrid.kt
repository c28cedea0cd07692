/*
 * Adds eight fixed-size cells to a TV lazy grid. Each cell is an empty 270 by 161 dp row with a
 * semi-transparent grey fill and a shimmer overlay.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvLazyGridScope
import com.galsavik.jiogamestv.compose.common.shimmerEffect

// Placeholder grid of shimmering cards shown while challenges load.
internal object AllChallengeLoadingGrid : (TvLazyGridScope) -> Unit {
    override fun invoke(gridScope: TvLazyGridScope) {
        // Only the list's size is used, so the values themselves do not matter. With key = { it },
        // the eight cells get keys 0 through 7.
        val list = listOf(1, 2, 3, 4, 5, 6, 7, 8)
        // A null contentType puts every placeholder cell in the same content type.
        gridScope.items(
            count = list.size,
            key = { it },
            contentType = { null }
        ) {
            // Clip comes first in the modifier chain, so the background and shimmer drawn after it
            // are cut to the 16 dp corners, even though they declare 0 dp and 8 dp shapes.
            Row(
                modifier = Modifier
                    .width(270.dp)
                    .height(161.dp)
                    .clip(
                        RoundedCornerShape(16.dp)
                    )
                    .background(
                        Color(0x80595959), RoundedCornerShape(0.dp)
                    )
                    .shimmerEffect(
                        RoundedCornerShape(8.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                content = {})
        }
    }
}
