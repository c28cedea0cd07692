/*
 * Renders the home response's user recommendations as a RecommenedTvLazyRow, using
 * RecommendedItemClick for clicks, ItemKeyFunction for keys and a new RecommendedCard for each
 * item. trackRecommendations is launched once when the item enters composition, and the
 * recommendations list is snapshotted with remember on first composition, so later changes to
 * homeResponse do not reach the row.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.home.RecommenedTvLazyRow
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

// ── User recommendations ──────────────────────────────────────────────────────

internal class UserRecommendationsItem(
    private val isComingFromTemplateActivity: Boolean,
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Keyed on Unit, so trackRecommendations runs once each time this enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            trackRecommendations(context)
        }

        Log.d("TAG", "HomePage: userRecommendations recomposed ?")

        // Nothing here writes this state, so the hasFocus value passed below stays false.
        val visibilityTrigger = remember { mutableStateOf(false) }

        val productList = remember {
            // The !! throws if userRecommendations is null when the item is first composed.
            homeResponse.userRecommendations!!.userRecommendations.toMutableStateList()
        }

        RecommenedTvLazyRow(
            Modifier.padding(start = if(isComingFromTemplateActivity) 0.dp else 0.dp, top = if(isComingFromTemplateActivity) 0.dp else 0.dp),
            hasFocus = visibilityTrigger.isVisible(),
            homeResponse.element_name,
            "",
            items = productList,
            RecommendedItemClick(context, tid, trackerViewModel),
            ItemKeyFunction,
            homeResponse.element_type,
            { item, index -> RecommendedCard(homeResponse, context, tid, trackerViewModel)(item, index) }
        )
    }

    /**
     * Reads the state's value during composition, so this composable is subscribed to its changes.
     */
    private fun MutableState<Boolean>.isVisible(): Boolean = value
}
