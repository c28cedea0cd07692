package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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

// ── Search results ────────────────────────────────────────────────────────────

internal class SearchResultsItem(
    private val isComingFromTemplateActivity: Boolean,
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Logged on every recomposition of this item.
        Log.d("TAG", "HomePage: results")
        // The !! throws if jgsData is null. A null games list is allowed and leaves the row out.
        // The list is captured once and kept across recompositions.
        val movieList = remember { homeResponse.jgsData!!.games?.toMutableStateList() }
        val visibilityTrigger = remember { mutableStateOf(false) }
        // When games is null, the item composes nothing, so no empty row or title is shown.
        if (movieList != null) {
            RecommenedTvLazyRow(
                Modifier.padding(start = if(isComingFromTemplateActivity) 0.dp else 0.dp, top = if(isComingFromTemplateActivity) 0.dp else 0.dp),
                hasFocus = visibilityTrigger.isVisible(),
                homeResponse.element_name,
                "",
                items = movieList!!,
                GameClickAction(context, tid, trackerViewModel),
                ItemKeyFunction,
                homeResponse.element_type,
                { item, index -> GameCardContent(homeResponse, context, tid, trackerViewModel)(item, index) }
            )
        }
    }

    /**
     * Reading value during composition subscribes this item to changes of the state.
     */
    private fun MutableState<Boolean>.isVisible(): Boolean = value
}
