/*
 * Composable content for a focus group that renders a LazyColumn of one question's answer options.
 * The question and the mutable selectedValue list go on to FeedbackDialogLazyColumnContent, so any
 * toggle in a row changes the caller's own list.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.feedback2.AnswerOptions
import app.feedback2.FeedbackQuestion
import com.galsavik.jiogamestv.compose.common.FocusGroupScope

class FeedbackDialogFocusGroupContent(
    private val feedbackQuestions: FeedbackQuestion,
    private val selectedValue: MutableList<AnswerOptions>
) {
    @Composable
    operator fun invoke(it: FocusGroupScope) {
        // A new content object is built on each call, but it keeps references to the same question
        // and list rather than copies.
        LazyColumn(
            content = FeedbackDialogLazyColumnContent(feedbackQuestions, selectedValue)
        )
    }
}
