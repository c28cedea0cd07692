/*
 * Copies focus into a flag, counting the item as focused when it or any child holds focus.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ItemFocusListener(
    private val isItemFocussed: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isItemFocussed.value = it.isFocused || it.hasFocus
    }
}
