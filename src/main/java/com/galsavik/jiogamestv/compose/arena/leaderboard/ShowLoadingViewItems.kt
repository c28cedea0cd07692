/*
 * Adds seven identical placeholder rows to a TV lazy list. Each row is an empty Row, so what shows
 * on screen comes only from its modifier chain: a top gap, a grey shadow, a fixed 343×36 dp dark
 * bar, and then a shimmer.
 */
package com.galsavik.jiogamestv.compose.arena.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.itemsIndexed
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/**
 * Because it is a singleton Function1, the object can be passed anywhere that expects a
 * (TvLazyListScope) -> Unit block.
 */
internal object ShowLoadingViewItems : Function1<TvLazyListScope, Unit> {
    override fun invoke(tvLazyColumn: TvLazyListScope) {
        // The list values only set the row count of seven. Index and item are ignored.
        tvLazyColumn.itemsIndexed(
            items = listOf(1, 2, 3, 4, 5, 6, 7),
        ) { index, item ->
            val modifier =
                Modifier
                    .padding(top = 8.dp)
                    .shadow(
                        elevation = 8.dp,
                        ambientColor = Color(0x80595959),
                        spotColor = Color(0x80595959),
                    ).width(343.dp)
                    .height(36.dp)
                    .background(
                        color = Color(0xFF2B2B2B),
                        shape = RoundedCornerShape(0.dp),
                    ).shimmerEffect(RoundedCornerShape(12.dp))
            // The row has no children. The padding comes first in the chain, so the shadow,
            // background and shimmer all sit below the 8 dp gap. The background has square
            // corners, while the shimmer uses 12 dp corners.
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
            }
        }
    }
}
