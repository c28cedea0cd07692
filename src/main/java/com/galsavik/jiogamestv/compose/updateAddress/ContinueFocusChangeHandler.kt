/*
 * Writes into a shared state whether the Continue control or any child has focus, reading the
 * ref's current element on each focus event.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import kotlin.jvm.internal.Ref

internal class ContinueFocusChangeHandler(
    private val isContinueFocus: Ref.ObjectRef<MutableState<Boolean>>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isContinueFocus.element.value = it.hasFocus || it.isFocused
    }
}
