/*
 * Renders the screenshots and trailer row of the game detail list, with 30 dp of space below it.
 * Taps are routed to a GameDetailScreenshotSelected built from the same shared state, so tracking
 * and navigation use the game currently shown.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail

internal class GameDetailScreenshotsItem(
    private val gameDetail: MutableState<GameDetail>,
    private val trackerViewModel: TrackerViewModel,
    private val gameId: MutableIntState,
    private val context: Context,
) {
    @Composable
    fun invoke(item: TvLazyListItemScope) {
        // The group is keyed on the screenshot list, so its content is rebuilt when that list
        // changes. Reading gameDetail.value here also makes this item recompose when the detail is
        // replaced.
        key(gameDetail.value.game.screenshots) {
            val screenshots = gameDetail.value.game.screenshots

            // imagesList takes the game's available icon sizes, while screenshot takes the list
            // read just above.
            ScreenshotTrailerItem(
                imagesList = gameDetail.value.game.availableIconSizes,
                screenshot = screenshots,
                screenshotsClick =
                    GameDetailScreenshotSelected(
                        trackerViewModel = trackerViewModel,
                        gameId = gameId,
                        context = context,
                        gameDetail = gameDetail,
                    ),
            )

            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
