/*
 * Supplies an item for a TV lazy row that draws only an empty 8dp-wide gap between neighbouring
 * entries.
 */
package com.galsavik.jiogamestv.compose.gamedetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Horizontal gap item used in the recommendation row.
 */
internal object CategoryRecommendationItemSpacer : @Composable (TvLazyListItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: TvLazyListItemScope) {
        // Only the width is set here, and the item scope parameter is not used.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
