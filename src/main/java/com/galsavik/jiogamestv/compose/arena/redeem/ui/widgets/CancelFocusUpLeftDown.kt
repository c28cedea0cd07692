/*
 * Focus-properties block that assigns FocusRequester.Cancel to up, left and down, so focus cannot
 * move that way; right and other unset directions keep their default behaviour.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

object CancelFocusUpLeftDown : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = FocusRequester.Cancel
        focusProperties.left = FocusRequester.Cancel
        focusProperties.down = FocusRequester.Cancel
    }
}
