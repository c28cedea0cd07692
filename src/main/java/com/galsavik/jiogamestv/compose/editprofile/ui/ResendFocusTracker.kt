/*
 * Focus callback that copies whether the resend control is currently focused into a shared Boolean
 * on each change.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class ResendFocusTracker(private val isResendFocussed: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        isResendFocussed.value = focusState.isFocused
    }
}
