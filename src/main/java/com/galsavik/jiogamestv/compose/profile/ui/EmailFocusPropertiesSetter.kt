/*
 * Focus-properties block that makes D-pad left from the card move focus to the requester passed
 * in.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class EmailFocusPropertiesSetter(private val changeAvatarFocusRequester:FocusRequester):
    (FocusProperties) -> Unit {
    override fun invoke(p1: FocusProperties) {
        p1.left = changeAvatarFocusRequester
    }
}
