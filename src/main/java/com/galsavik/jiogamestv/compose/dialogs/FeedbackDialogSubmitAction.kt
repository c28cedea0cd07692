/*
 * Submit action for the rating-reason dialog. With at least one option selected, it may log an
 * analytics click and then posts a GameRatingFeedBackRequest that holds one AppFeedBackRequest per
 * selected option. With nothing selected, it only shows a toast. The selectedValue list is read
 * here but never changed.
 */
package com.galsavik.jiogamestv.compose.dialogs

import android.content.Context
import app.feedback.AppFeedBackRequest
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.AnswerOptions
import app.feedback2.FeedbackQuestion
import toast.ToastUtils
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail

class FeedbackDialogSubmitAction(
    private val selectedValue: MutableList<AnswerOptions>,
    private val rating: Int,
    private val tracker: TrackerViewModel,
    private val gameDetail: GameDetail,
    private val feedbackQuestions: FeedbackQuestion?,
    private val viewModel: RatingViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // An empty selection goes straight to the toast: no analytics and no request.
        if(selectedValue.size > 0) {
            // Only ratings 1 (Very Poor) and 2 (Poor) are tracked. Any other rating skips
            // analytics but still sends the request. The selected options go into the event as the
            // list's toString text.
            if (rating == 1)
                tracker!!.insertAnalyticsData(
                    "Games rating reason box",
                    gameDetail.game.id.toString(),
                    "gr_vp",
                    "Very Poor",
                    selectedValue.toString(),
                    rating.toString(),
                    gameDetail!!.game.categoryId.toString(),
                    "",
                    "",
                    "clk"
                )
            else if (rating == 2)
                tracker!!.insertAnalyticsData(
                    "Games rating reason box",
                    gameDetail.game.id.toString(),
                    "gr_p",
                    "Poor",
                    selectedValue.toString(),
                    rating.toString(),
                    gameDetail!!.game.categoryId.toString(),
                    "",
                    "",
                    "clk"
                )
            // A null game id is sent as -1.
            val request = GameRatingFeedBackRequest(gameDetail.game.id?:-1, rating)
            // Each entry pairs the question id with one option id. For example, two selected
            // options give two entries that share the same question id. A null question, question
            // id or option id throws here.
            selectedValue.forEach {
                request.getFeedback().add(
                    AppFeedBackRequest(
                        feedbackQuestions!!.id!!,
                        it.id!!
                    )
                )
            }
            viewModel.postGamePlayFeedback(request)
        } else{
            // The request is never built in this branch.
            ToastUtils.show(context, "You have not selected any option")
        }
    }
}
