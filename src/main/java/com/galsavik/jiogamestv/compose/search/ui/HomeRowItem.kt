/*
 * Draws one home-page row inside a TV lazy list from a single HomeResponseModel. It is built with
 * everything the row needs, then called as a composable extension on the list's item scope. The
 * row's label, description, view type, element type and eref_id come from the response. Its items
 * come from the shared snapshot list. Element clicks go through ElementClickHandler, selection
 * reports go to a callback that does nothing, and ad clicks go through NativeAdClick on the shared
 * ad-view state.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.home.HomePageRow
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

/**
 * All constructor values are read only when the row is composed. A change to them takes effect
 * only once a new HomeRowItem is composed.
 */
class HomeRowItem(
    private val isComingFromTemplateActivity: Boolean,
    private val homeResponse: HomeResponseModel,
    private val mutableList: SnapshotStateList<DetailsModel>,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel,
    private val adsView: MutableState<JioAdView?>,
    private val context: Context,
    private val gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    @Composable
    operator fun TvLazyListItemScope.invoke() {
        // The log line runs on every recomposition of this row.
        Log.d("TAG", "HomePageRow: getting recomposed")
        // The title is the element_name alone. A null description becomes an
        // empty string. A new ElementClickHandler is built on every recomposition.
        HomePageRow(
            modifier = if (isComingFromTemplateActivity) Modifier.padding(
                start = 0.dp
            ) else Modifier.padding(
                top = 0.dp
            ),
            viewtype = homeResponse.view_type,
            label = homeResponse.element_name ?: "",
            description = homeResponse.description ?: "",
            mDetailsModels = mutableList,
            onClick = ElementClickHandler(
                mutableList,
                context,
                tid,
                gamePlayLauncher, trackerViewModel
            ),
            elementtype = homeResponse.element_type,
            eref_id = homeResponse.eref_id,
            selectedItem = DetailsModelNoOpItem,
            tid = tid,
            trackerViewModel = trackerViewModel,
            onAdClick = remember(adsView) {
                // The handler is kept across recompositions while the same MutableState instance
                // is passed in. It reads adsView.value only at click time, so it still sees an ad
                // view stored later by SetAdsView.
                NativeAdClick(adsView)
            })
    }
}
