/*
 * Handles a screenshot tap: it records a click event, then opens the screenshots activity. The
 * full screenshot list and the chosen item are passed to that activity as JSON text.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.screenshot.ScreenShotsComposeActivity
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.models.Screenshot

internal class GameDetailScreenshotSelected(
    private val trackerViewModel: TrackerViewModel,
    private val gameId: MutableIntState,
    private val context: Context,
    private val gameDetail: MutableState<GameDetail>,
) : (List<Screenshot>, Screenshot) -> Unit {
    override fun invoke(
        allScreenShots: List<Screenshot>,
        selectedScreenshot: Screenshot,
    ) {
        // Logs the current game id and category id with fixed positional values, and this happens
        // before the activity is started.
        trackerViewModel.insertAnalyticsData(
            "",
            gameId.intValue.toString(),
            "gd_ss",
            "Screenshorts",
            "",
            "1",
            gameDetail.value.game.categoryId.toString(),
            "",
            "",
            "clk",
        )

        val gson = Gson()
        val nextScreen = Intent(context, ScreenShotsComposeActivity::class.java)
        // Both values are serialized with Gson, so the receiving side has to parse them back into
        // the same shapes. The whole list travels inside the intent, so the extra grows with the
        // number of screenshots.
        nextScreen.putExtra("screenshotData", gson.toJson(allScreenShots))
        nextScreen.putExtra("selectedScreenshot", gson.toJson(selectedScreenshot))
        context.startActivity(nextScreen)
    }
}
