/*
 * Click callback that stores its rating item's index as the current selection.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.runtime.MutableState

class RatingItemSelectHandler(
    private val index: Int,
    private val continueButtonEnable: MutableState<Boolean>,
    private val selectedItem: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Only a positive index enables the button, and index 0 never disables it.
        if (index > 0) continueButtonEnable.value = true
        selectedItem.value = index
    }
}
