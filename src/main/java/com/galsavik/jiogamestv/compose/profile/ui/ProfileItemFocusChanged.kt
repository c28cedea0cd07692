/*
 * Focus callback that sets the shared highlight flag to true while the item or any descendant has
 * focus, and to false otherwise.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ProfileItemFocusChanged(
    private val isItemFocussed: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isItemFocussed.value = focusState.isFocused || focusState.hasFocus
    }
}
