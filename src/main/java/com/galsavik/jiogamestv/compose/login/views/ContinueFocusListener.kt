/*
 * Mirrors whether the Continue control itself is focused into shared state, letting readers of
 * isContinueFocused restyle it.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ContinueFocusListener(private val isContinueFocused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        isContinueFocused.value = p1.isFocused
    }
}
