package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus change listener that tracks whether the continue control is focused
 */
class FocusChangeListener(
    private val isContinueFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // True only while focused; losing focus resets it to false.
        isContinueFocused.value = it.isFocused
    }
}
