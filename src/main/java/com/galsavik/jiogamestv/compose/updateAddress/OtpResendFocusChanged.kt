/*
 * Focus listener that sets the shared Resend-focus flag while the Resend control or any of its
 * children holds focus.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Ref

private class OtpResendFocusChanged(
    private val isResendFocus: Ref.ObjectRef<MutableState<Boolean>>
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        isResendFocus.element.value = it.isFocused || it.hasFocus
    }
}
