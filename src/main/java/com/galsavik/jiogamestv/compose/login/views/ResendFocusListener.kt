/*
 * Mirrors whether the Resend control itself is focused into shared state, ignoring focus held only
 * by children.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ResendFocusListener(private val isResendFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        isResendFocused.value = p1.isFocused
    }
}
