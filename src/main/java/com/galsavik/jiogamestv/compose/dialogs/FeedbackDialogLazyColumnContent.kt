/*
 * Builds the LazyColumn body: one lazy item for each entry in the question's answerOptions. Each
 * item is drawn by a FeedbackDialogItem that reads and toggles selectedValue.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.lazy.LazyListScope
import app.feedback2.AnswerOptions
import app.feedback2.FeedbackQuestion

class FeedbackDialogLazyColumnContent(
    private val feedbackQuestions: FeedbackQuestion,
    private val selectedValue: MutableList<AnswerOptions>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Made once per invocation and reused for every index, rather than created for each item.
        val feedbackDialogItem = FeedbackDialogItem(feedbackQuestions, selectedValue)
        lazyColumn.items(feedbackQuestions.answerOptions.size) {
            feedbackDialogItem.invoke(this, it)
        }
    }
}
