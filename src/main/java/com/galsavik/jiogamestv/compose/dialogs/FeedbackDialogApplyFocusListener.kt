/*
 * Focus-change callback: each FocusState event passes its isFocused flag and the shared Boolean
 * state holder to setFocusApply.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FeedbackDialogApplyFocusListener(
    private val isFocusApplyState: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        setFocusApply(isFocusApplyState, it.isFocused)
    }
}
