/*
 * Renders one search-result entry as a landscape RecentlyPlayedImageCard, with GameSelectAction as
 * its click handler. Constructor values are held and reused each time the object is invoked, while
 * the row supplies the item and its index, which is passed on as the card position.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.home.IMAGE_FORMAT
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.compose.home.RecentlyPlayedImageCard
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel

internal class GameCardContent(
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) {
    @Composable
    operator fun invoke(mDetailsModel: Any, index: Int) {
        // The cast throws ClassCastException if anything other than a Game is passed; the card
        // size is fixed at 200 by 112.
        RecentlyPlayedImageCard(
            mRecentlyPlayed = mDetailsModel as Game,
            onClick = GameSelectAction(context, tid, trackerViewModel),
            size = ItemCardSize(
                width = 200,
                height = 112,
                imageFormat = IMAGE_FORMAT.LANDSCAPE
            ),
            elementtype = homeResponse.element_type,
            position = index
        )
    }
}
