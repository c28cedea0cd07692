/*
 * Focus callback that writes true into the shared continue-focus state on every focus event,
 * whatever state is reported.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class ContinueFocusTracker(private val isContinueFocussed: MutableState<Boolean>) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        isContinueFocussed.value = true
    }
}
