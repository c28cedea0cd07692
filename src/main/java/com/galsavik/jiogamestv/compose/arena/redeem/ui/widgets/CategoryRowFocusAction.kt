package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus listener for the category row: stores whether the row itself or
 * one of its children currently holds focus.
 */
class CategoryRowFocusAction(
    private val isCategoryRowFocussed: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        // hasFocus keeps this true while focus moves among children; it turns false once focus
        // leaves the row.
        isCategoryRowFocussed.value = p1.isFocused || p1.hasFocus
    }
}
