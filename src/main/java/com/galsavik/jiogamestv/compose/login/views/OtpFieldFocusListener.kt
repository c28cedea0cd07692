/*
 * Marks the OTP field as focused when it or any child holds focus, unlike the Continue and Resend
 * listeners.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class OtpFieldFocusListener(private val isFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        isFocused.value = p1.isFocused || p1.hasFocus
    }
}
