package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Ref

private class OtpFocusProperties(
    private val focusRequester: Ref.ObjectRef<FocusRequester>,
    private val focusRequesterContinue: Ref.ObjectRef<FocusRequester>
) : Function1<FocusProperties, Unit> {
    override fun invoke(focusProperties: FocusProperties) {
        // The elements are read on each invocation, so reassigned requesters take effect without
        // rebuilding this.
        focusProperties.up = focusRequester.element
        focusProperties.down = focusRequesterContinue.element
    }
}
