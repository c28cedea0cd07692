/*
 * Function object for a focusProperties block: moving focus left from the modified element goes to
 * the supplied change-avatar requester.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusLeftProperties(
    private val changeAvatarFocusRequester: FocusRequester,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.left = changeAvatarFocusRequester
    }
}
