package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Sends both "next" and "left" focus moves to the given text field.
 */
internal class TextFieldFocusLinks(
    private val focusRequester: FocusRequester,
) : (FocusProperties) -> Unit {
    /**
     * Only the next and left directions are redirected; the other focus moves keep their default
     * search.
     */
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.apply {
            next = focusRequester
            left = focusRequester
        }
    }
}
