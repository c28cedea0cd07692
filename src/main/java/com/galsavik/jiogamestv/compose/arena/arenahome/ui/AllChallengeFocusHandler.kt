/*
 * Focus-change callback for one challenge item that writes the item's FocusRequester and index
 * into shared state whenever it gains focus.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState

internal class AllChallengeFocusHandler(
    private val selectedFocus: MutableState<FocusRequester?>,
    private val focusRequester: FocusRequester,
    private val selectedFocusIndex: MutableState<Int?>,
    private val index: Int
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // hasFocus also counts focus held by a child. Losing focus leaves both values untouched,
        // so they keep naming the last focused item.
        if (it.isFocused || it.hasFocus) {
            selectedFocus.value = focusRequester
            selectedFocusIndex.value = index
        }
    }
}
