/*
 * Focus-change callback that flags the rating view as focused while it or any child inside it
 * holds focus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class RatingViewFocusHandler(
    private val isRatingViewFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isRatingViewFocused.value = it.isFocused || it.hasFocus
    }
}
