/*
 * Fills a TV lazy grid with eight fixed-size shimmering placeholder cards before real tournament
 * cards exist. The object is itself a function of TvLazyGridScope, so a caller invokes it inside a
 * grid's content block to emit the placeholders.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.tv.foundation.lazy.grid.itemsIndexed
import com.galsavik.jiogamestv.compose.common.shimmerEffect

/**
 * Because it implements (TvLazyGridScope) -> Unit, the object can be passed wherever grid content
 * of that type is expected.
 */
internal object LiveTournamentsLoadingGridContent : (TvLazyGridScope) -> Unit {
    override fun invoke(grid: TvLazyGridScope) {
        // Only the list's size matters: eight entries give eight placeholder cards, and
        // itemContent ignores the values.
        val svg = listOf(1, 2, 3, 4, 5,6,7,8)
        // Keys are list positions, so each placeholder gets a distinct, stable key, and changing
        // the list length changes the card count.
        grid.itemsIndexed(
            items = svg,
            key = { index, _ -> index },
            itemContent = { _, _ ->

                val cardModifier = Modifier
                    .width(200.dp)
                    .height(171.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = Color(0x80595959),
                        shape = RoundedCornerShape(0.dp)
                    )

                val shimmerModifier = cardModifier.shimmerEffect(shape = RoundedCornerShape(8.dp))

                // Empty placeholder row shown while tournaments load
                Row(
                    modifier = shimmerModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                }

            }
        )
    }
}
