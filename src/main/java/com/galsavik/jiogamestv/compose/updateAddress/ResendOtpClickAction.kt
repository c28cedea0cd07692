/*
 * Handles a Resend press, which does nothing while resend is disabled. Otherwise it sends an
 * email-only JSON request to the OTP callback and disables resend again.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.google.gson.JsonObject

internal class ResendOtpClickAction(
    private val isResendEnabled: MutableState<Boolean>,
    private val remainingTime: MutableIntState,
    private val email: String,
    private val getEmailOtp: (JsonObject) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isResendEnabled.value) {
            // The counter restarts only once it has run out: 0 becomes 60, while 12 is left
            // unchanged.
            if (remainingTime.intValue == 0) {
                remainingTime.intValue = 60
            }
            val requestBody = JsonObject().apply {
                addProperty("email", email)
            }

            getEmailOtp.invoke(requestBody)
            isResendEnabled.value = false
        }
    }
}
