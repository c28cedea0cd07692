/*
 * Shows the post-score exit screen for a challenge, passing the task target, the landscape game
 * URL text and the score response. Both callbacks hide the hosting ComposeView and disable the
 * tournament view model. Play-again then shows an ad when the activity has a pending ad spot id.
 * Exit finishes the activity without a recommendation.
 */
package com.galsavik.jiogamestv.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.games.model.ChallengeScoreResponse
import app.games.model.Task2
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.NewChallengeExitScreen
import com.galsavik.jiogamestv.util.hide

class ExitDialogPostScoreContent(
    private val task: Task2?,
    private val text: String,
    private val response: ChallengeScoreResponse,
    private val view: ComposeView,
    private val activity: GameViewActivity
) {
    @Composable
    operator fun invoke() {
        NewChallengeExitScreen(
            targetscrore = task?.target,
            gameUrlLandscape = text,
            data = response,
            onPlayAgain = {
                view.hide()
                activity.tournamentViewModel.setEnabledState(false)
                activity.getPendingAdSpotId()?.let { activity.showAd(it) }
            },
            exitGame = {
                activity.tournamentViewModel.setEnabledState(false)
                view.hide()
                activity.finishWithoutRecommendation()
            }
        )
    }
}
