/*
 * Focus-properties block that assigns FocusRequester.Cancel to up, left and down, blocking those
 * moves; right and any other unset directions are left at their defaults.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

object CancelFocusUpLeftDownSecond : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = FocusRequester.Cancel
        focusProperties.left = FocusRequester.Cancel
        focusProperties.down = FocusRequester.Cancel
    }
}
