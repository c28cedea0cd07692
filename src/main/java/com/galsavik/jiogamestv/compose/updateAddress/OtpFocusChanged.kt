/*
 * Focus listener that marks the OTP input as focused when it or any child holds focus.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class OtpFocusChanged(
    private val isOtpViewFocused: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        isOtpViewFocused.value = it.isFocused || it.hasFocus
    }
}
