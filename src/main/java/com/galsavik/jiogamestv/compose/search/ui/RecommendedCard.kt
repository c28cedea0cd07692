/*
 * Draws one recommended game as a landscape image card at a fixed 200 by 112 size. The card's
 * element type comes from the row's HomeResponseModel, and clicks go to a RecommendedGameClick
 * built from the captured context, tid and tracker.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.home.IMAGE_FORMAT
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.compose.home.RecommendImageCard
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

class RecommendedCard(
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) {
    @Composable
    operator fun invoke(mDetailsModel: Any, index: Int) {
        RecommendImageCard(
            mRecommendedGameItem = mDetailsModel as RecommendedGameItem,
            onClick = RecommendedGameClick(
                context,
                tid,
                trackerViewModel
            ),
            mItemCardSize = ItemCardSize(200, 112, IMAGE_FORMAT.LANDSCAPE),
            elementtype = homeResponse.element_type,
            position = index,
        )
    }
}
