/*
 * Stores whether the Resend control or a child is focused, reading the ref's current element on
 * each focus change.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import kotlin.jvm.internal.Ref

internal class ResendFocusChangeHandler(private val isResendFocus: Ref.ObjectRef<MutableState<Boolean>>) :
    (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isResendFocus.element.value = it.isFocused || it.hasFocus
    }
}
