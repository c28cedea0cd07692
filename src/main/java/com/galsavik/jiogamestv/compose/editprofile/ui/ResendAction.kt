/*
 * Resend handler that acts only while resend is enabled: it requests a new mobile OTP for phno and
 * then disables resend.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject

private class ResendAction(
    private val isResendEnabled: MutableState<Boolean>,
    private val remainingTime: MutableIntState,
    private val phno: String,
    private val getMobileOtp: (JsonObject) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (isResendEnabled.value) {
            // The countdown restarts at 60 only after it has reached 0, so a resend with time left
            // keeps the current count.
            if (remainingTime.intValue == 0) {
                remainingTime.intValue = 60
            }
            getMobileOtp(JsonObject().apply { addProperty("phone", phno) })
            isResendEnabled.value = false
        }
    }
}
