/*
 * Sends up to the first tab requester and cancels the other three directions; tabFocusRequesters
 * must not be empty.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

// Focus can only leave upwards, back to the first tab.
class TabFocusProperties(
    private val tabFocusRequesters: List<FocusRequester>,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.up = tabFocusRequesters.first()
        // Cancel stops the focus move, so these keys do nothing here.
        properties.left = FocusRequester.Cancel
        properties.down = FocusRequester.Cancel
        properties.right = FocusRequester.Cancel
    }
}
