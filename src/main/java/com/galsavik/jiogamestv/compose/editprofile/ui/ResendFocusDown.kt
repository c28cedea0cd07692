/*
 * Focus-properties block that sends D-pad down moves to the resend requester and sets no other
 * direction.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

private class ResendFocusDown(private val focusRequesterResend: FocusRequester) : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.down = focusRequesterResend
    }
}
