/*
 * Marks this row's position as selected when the row or anything inside it gains focus, and leaves
 * the value unchanged when focus is lost.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class RowFocusModifierHandler(
    val selectedRowIndex: MutableState<Int>,
    val position: Int
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused || focusState.hasFocus) {
            selectedRowIndex.value = position
        }
    }
}
