/*
 * Focus-properties callback used by the full-name row that sends left navigation from a profile
 * item to the change-avatar requester.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class ProfileItemFocusProperties(
    private val changeAvatarFocusRequester: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.left = changeAvatarFocusRequester
    }
}
