/*
 * Focus-change callback that marks a rating item as focused while it or any of its descendants
 * holds focus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class RatingItemFocusHandler(
    private val isFocus: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isFocus.value = it.isFocused || it.hasFocus
    }
}
