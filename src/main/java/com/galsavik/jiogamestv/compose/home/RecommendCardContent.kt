/*
 * Composable that draws one recommended game card at a fixed landscape size and sends clicks on
 * ordinary cards to the details screen.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import androidx.compose.runtime.Composable
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import kotlin.jvm.internal.Lambda

internal class RecommendCardContent(
    private val homeResponse: HomeResponseModel,
    private val context: Context,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) {
    /**
     * Being a plain class with a composable invoke, it is called like a function inside a
     * composition, while its captured fields stay fixed per instance.
     */
    @Composable
    operator fun invoke(mDetailsModel: Any, i: Int) {
        // The hard cast throws if a list holds anything but RecommendedGameItem.
        val item = mDetailsModel as RecommendedGameItem
        // Every card gets the same 200 by 112 landscape size.
        val recommendListCardItemSize =
            ItemCardSize(200, 112, IMAGE_FORMAT.LANDSCAPE)
        // The row's element_type and the item index go to the card along with the size.
        RecommendImageCard(item, {
            // More cards are ignored here.
            if (!it.isMoreCard) {
                var screenName = ""
                if (it.platform.equals("CLOUD", true)) {
                    screenName = "cd"
                } else {
                    screenName = "gd"
                }
                SwitchScreens.navigateToGameDetailsActivity(
                    context,
                    it,
                    pid = screenName,
                    tid = tid,
                    trackerViewModel = trackerViewModel
                )
            }
        }, recommendListCardItemSize, homeResponse.element_type, i)
    }
}
