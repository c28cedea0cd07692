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
        // The cast throws ClassCastException if the row holds anything other than a Game. Passes
        // the item index as the card's row.
        RecentlyPlayedImageCard(
            game = mDetailsModel as Game,
            onGameSelect = GameSelectAction(context, tid, trackerViewModel),
            itemCardSize = ItemCardSize(
                width = 200,
                height = 112,
                format = IMAGE_FORMAT.LANDSCAPE
            ),
            elementType = homeResponse.element_type,
            row = index
        )
    }
}
