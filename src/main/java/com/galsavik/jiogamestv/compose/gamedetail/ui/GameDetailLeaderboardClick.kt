/*
 * Handles the leaderboard "more" action on the game detail screen: it records a click event, then
 * opens the full leaderboard activity for the current game. It reads the shared state holders only
 * when invoked, so each click uses the values current at that moment rather than those present
 * when the handler was built.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderBoardComposeActivity
import com.galsavik.jiogamestv.compose.models.GameDetail

internal class GameDetailLeaderboardClick(
    private val trackerViewModel: TrackerViewModel,
    private val gameId: MutableIntState,
    private val context: Context,
    private val gameDetail: MutableState<GameDetail>,
) : () -> Unit {
    override fun invoke() {
        // The event carries the id from gameId and the category id from gameDetail, alongside
        // fixed positional values passed as given.
        trackerViewModel.insertAnalyticsData(
            "",
            gameId.intValue.toString(),
            "gd_lb_vm",
            "Leaderboard",
            "",
            "2",
            gameDetail.value.game.categoryId.toString(),
            "",
            "",
            "clk",
        )

        val nextScreen = Intent(context, FullLeaderBoardComposeActivity::class.java)
        // The id and name put into the intent come from gameDetail, not gameId, and are stored
        // under the keys gameId and gameName.
        nextScreen.putExtra("gameId", gameDetail.value.game.id)
        nextScreen.putExtra("gameName", gameDetail.value.game.name)
        context.startActivity(nextScreen)
    }
}
