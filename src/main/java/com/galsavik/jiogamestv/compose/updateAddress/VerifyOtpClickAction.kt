/*
 * Handles a Continue press, doing nothing while Continue is disabled. When enabled, it builds a
 * request with the email and the OTP as an integer and passes it to the verify callback.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

import com.google.gson.JsonObject

internal class VerifyOtpClickAction(
    private val isContinueButtonEnable: MutableState<Boolean>,
    private val email: String,
    private val verifyEmailOtp: (JsonObject) -> Unit,
    private val otpValueState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (isContinueButtonEnable.value) {
            val requestBody = JsonObject().apply {
                addProperty("email", email)
                addProperty(
                    "otp",
                    otpValueState.value.toInt()
                )
            }
            verifyEmailOtp.invoke(requestBody)
        }
    }
}
