/*
 * Builds focus rules that block movement left, right and down and send focus up to the given top
 * requester, so up is the only way out.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class TopFocusProperties(private val focusRequesterTop: FocusRequester) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.left = FocusRequester.Cancel
        properties.right = FocusRequester.Cancel
        properties.up = focusRequesterTop
        properties.down = FocusRequester.Cancel
    }
}
