/*
 * Wraps a category's recommended games and a tracker view model into an object that a TV lazy list
 * can call as an item. Its composable invoke draws the category recommendation row, then a 30 dp
 * gap below it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.CategoryRecommendationItem
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

class CategoryGamesItem(
    private val categoryListGames: MutableList<RecommendedGameItem>,
    private val trackerViewModel: TrackerViewModel
) {
    @Composable
    operator fun invoke(
        item: TvLazyListItemScope
    ) {
        // Keyed on the list, so a list that is not equal to the previous one drops any state
        // remembered inside.
        key(categoryListGames) {
            // The list and tracker are passed on as they are, so the row reads the same mutable
            // list this object holds.
            CategoryRecommendationItem(categoryListGames, trackerViewModel)
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
