/*
 * Focus-change callback that marks an item as focused when it or any descendant holds focus, and
 * writes the result into shared state.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusedStateSetter(
    private val isItemFocussed: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isItemFocussed.value = it.isFocused || it.hasFocus
    }
}
