/*
 * Renders one answer-option row of a feedback question inside a lazy list, followed by a 16 dp
 * gap.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feedback2.AnswerOptions
import app.feedback2.FeedbackQuestion

class FeedbackDialogItem(
    private val feedbackQuestions: FeedbackQuestion,
    private val selectedValue: MutableList<AnswerOptions>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int){
        // answerOptions is read by position. A null entry skips the radio view, but the spacer
        // below is still drawn.
        feedbackQuestions.answerOptions[index]?.let {
            // The checked flag is whether selectedValue already holds this option. The callback
            // passed in adds the option to that same list or removes it.
            FilterRadioButtonView(selectedValue.contains(feedbackQuestions.answerOptions[index]), it, FeedbackDialogToggleSelection(selectedValue))
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
