/*
 * Focus callback that sets the shared flag to true while the card, or anything inside it, holds
 * focus.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class EmailFocusChangedListener (private val isItemFocussed: MutableState<Boolean>):
    (FocusState) -> Unit{
    override fun invoke(p1: FocusState) {
        isItemFocussed.value = p1.isFocused || p1.hasFocus
    }
}
