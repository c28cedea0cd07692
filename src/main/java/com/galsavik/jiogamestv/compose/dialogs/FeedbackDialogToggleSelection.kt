/*
 * Toggles an answer option in the shared selection list. If contains finds an equal element it is
 * removed, otherwise the option is appended, so this path never adds duplicates.
 */
package com.galsavik.jiogamestv.compose.dialogs

import app.feedback2.AnswerOptions

class FeedbackDialogToggleSelection(
    private val selectedValue: MutableList<AnswerOptions>
) : Function1<AnswerOptions, Unit> {
    override fun invoke(option: AnswerOptions) {
        if(selectedValue.contains(option))
            selectedValue.remove(option)
        else
            selectedValue.add(option)
    }

}
