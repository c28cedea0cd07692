/*
 * Stores whether the OTP view or any of its children holds focus, updating the shared state on
 * every focus change.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class OtpFocusChangeHandler(private val isOtpViewFocused: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isOtpViewFocused.value = it.isFocused || it.hasFocus
    }
}
