/*
 * Focus listener that sets the shared Continue-focus flag to true whenever the Continue button or
 * any of its children holds focus, and to false otherwise.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Ref

private class OtpContinueFocusChanged(
    private val isContinueFocus: Ref.ObjectRef<MutableState<Boolean>>
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        isContinueFocus.element.value = it.hasFocus || it.isFocused

    }
}
