/*
 * Sets the D-pad neighbours of the OTP field, so moving up lands on focusRequester and moving down
 * lands on focusRequesterContinue.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

private class OtpFocusLinks(
    private val focusRequester: FocusRequester,
    private val focusRequesterContinue: FocusRequester
) : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = focusRequester
        focusProperties.down = focusRequesterContinue
    }
}
