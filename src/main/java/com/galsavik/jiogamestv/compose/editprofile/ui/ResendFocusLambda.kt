/*
 * Focus-properties callback that sends upward focus moves to the stored resend requester.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class ResendFocusLambda(
    private val focusRequesterResend: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        // Only the up direction is set, so other directions keep their default traversal.
        focusProperties.up = focusRequesterResend
    }
}
