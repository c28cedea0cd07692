/*
 * Focus-properties block that assigns FocusRequester.Cancel to up, right and down, so focus cannot
 * move that way; left and other unset directions keep their default behaviour.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

object CancelFocusUpRightDown : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = FocusRequester.Cancel
        focusProperties.right = FocusRequester.Cancel
        focusProperties.down = FocusRequester.Cancel
    }
}
