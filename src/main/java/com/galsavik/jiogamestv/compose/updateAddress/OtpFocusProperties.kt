/*
 * Sets fixed directional focus targets for the OTP view. Pressing up goes to the first requester
 * and pressing down goes to the Continue requester. Both are read from their refs when the
 * properties are applied.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

import kotlin.jvm.internal.Ref

internal class OtpFocusProperties(
    private val focusRequester: Ref.ObjectRef<FocusRequester>,
    private val focusRequesterContinue: Ref.ObjectRef<FocusRequester>
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.up = focusRequester.element
        focusProperties.down = focusRequesterContinue.element
    }
}
