/*
 * Rating submit path that sends only the game id and rating through
 * RatingViewModel.postGamePlayFeedback, without adding any feedback answers.
 */
package com.galsavik.jiogamestv.compose.dialogs

import app.feedback.GameRatingFeedBackRequest
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail

class FeedbackDialogRatingSubmit(
    private val gameDetail: GameDetail,
    private val rating: Int,
    private val viewModel: RatingViewModel
) : Function0<Unit> {
    override fun invoke() {
        // A null game id is sent as -1 instead of failing.
        val request = GameRatingFeedBackRequest(gameDetail.game.id?:-1, rating)
        viewModel.postGamePlayFeedback(request)
    }

}
