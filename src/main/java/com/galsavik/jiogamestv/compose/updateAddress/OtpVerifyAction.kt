/*
 * Continue action that, only while Continue is enabled, sends the phone number and the entered OTP
 * to the verify callback.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject

private class OtpVerifyAction(
    private val isContinueButtonEnable: MutableState<Boolean>,
    private val phonenum: String,
    private val verifyMobileNumberOtp: (JsonObject) -> Unit,
    private val otpValue: MutableState<String>
) : Function0<Unit> {

    override fun invoke() {
        if (isContinueButtonEnable.value) {

            val verifyOtpObject = JsonObject().apply {
                addProperty("phone", phonenum)
                // The OTP is sent as a JSON number parsed from the text, so the text must contain
                // only digits.
                addProperty("otp", otpValue.value.toInt())
            }
            verifyMobileNumberOtp(verifyOtpObject)
        }

    }
}
