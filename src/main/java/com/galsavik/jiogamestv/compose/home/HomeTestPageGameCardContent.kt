/*
 * Composable content for one game card. It casts the item to Game, draws it as a 200 by 112
 * landscape RecentlyPlayedImageCard, and on click opens the game details screen with a play type
 * taken from the platform.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import android.util.Log

import androidx.compose.runtime.Composable

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class HomeTestPageGameCardContent(
    val homeResponse: com.galsavik.jiogamestv.models.homepage.HomeResponseModel?,
    val context: Context,
    val tid: Int,
    val trackerViewModel: TrackerViewModel
) {
    @Composable
    fun invoke(mDetailsModel: Any, i: Int) {
        // The cast throws ClassCastException if the item is not a Game.
        val gameData = mDetailsModel as com.galsavik.jiogamestv.compose.models.Game
        val imageSizeData = ItemCardSize(200, 112, IMAGE_FORMAT.LANDSCAPE)
        // When homeResponse is null, the card gets an empty element type.
        RecentlyPlayedImageCard(
            gameData,
            {
                // Clicks on the more card are ignored here.
                if (!it.isMoreCard) {
                    Log.d("ComingSoon ", "it as game :" + it)
                    // playType becomes "cd" when gamePlatform equals CLOUD ignoring case, for
                    // example "cloud", and "gd" for any other platform. A null platform leaves it
                    // null, so the navigation call below falls back to "gd".
                    var playType: String? = null
                    it.gamePlatform?.let {
                        if (it.equals("CLOUD", true)) {
                            playType = "cd"
                        } else {
                            playType = "gd"
                        }
                    }
                    SwitchScreens.navigateToGameDetailsActivity(context, it, pid = playType ?: "gd", tid = tid, trackerViewModel = trackerViewModel)
                }
            },
            imageSizeData,
            homeResponse?.element_type ?: "",
            i
        )
    }
}
