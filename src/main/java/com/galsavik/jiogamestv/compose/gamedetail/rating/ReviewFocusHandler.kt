/*
 * Focus-change callback that flags the review text field as focused while it or something within
 * it has focus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ReviewFocusHandler(
    private val isFocusedReviewText: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        isFocusedReviewText.value = it.isFocused || it.hasFocus
    }
}
