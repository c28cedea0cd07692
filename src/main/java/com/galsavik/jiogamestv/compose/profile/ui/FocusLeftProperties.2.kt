package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusLeftProperties(
    private val changeAvatarFocusRequester: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(thisFocusProperties: FocusProperties) {
        // Moving focus left from this item goes to the change-avatar control.
        thisFocusProperties.left = changeAvatarFocusRequester
    }
}
