/*
 * Resend handler. When resend is enabled, it requests a new OTP for the stored phone number and
 * then disables resend until other code enables it again; when resend is disabled, a tap does
 * nothing.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject

private class OtpResendAction(
    private val isResendEnabled: MutableState<Boolean>,
    private val remainingTime: MutableIntState,
    private val phonenum: String,
    private val getMobileNumberOtp: (JsonObject) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val timerEnabled = isResendEnabled
        val remainingTimer = remainingTime
        if (timerEnabled.value) {
            // The counter is reset to 60 only once it has reached 0; a nonzero count is left
            // unchanged.
            if (remainingTimer.intValue == 0) {
                remainingTimer.intValue = 60
            }
            val requestOtpBody = JsonObject().apply {
                addProperty("phone", phonenum)
            }
            getMobileNumberOtp(requestOtpBody)
            timerEnabled.value = false
        }
    }
}
