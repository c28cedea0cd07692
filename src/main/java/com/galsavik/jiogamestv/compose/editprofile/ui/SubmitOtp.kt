/*
 * Continue handler that sends the phone number and the entered OTP to getMobileOtp as a JSON
 * object, but only while continue is enabled.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject

private class SubmitOtp(
    private val isContinueEnabled: MutableState<Boolean>,
    private val phno: String,
    private val getMobileOtp: (JsonObject) -> Unit,
    private val otpValue: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        if (isContinueEnabled.value) {
            getMobileOtp(
                JsonObject().apply {
                    addProperty("phone", phno)
                    // The OTP is sent as an integer, so "012345" becomes 12345, and any non-digit
                    // text makes toInt throw NumberFormatException.
                    addProperty("otp", otpValue.value.toInt())
                }
            )
        }
    }
}
