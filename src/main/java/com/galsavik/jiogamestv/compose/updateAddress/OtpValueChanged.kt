/*
 * OTP input listener that logs each change, stores the latest text and enables Continue only when
 * the text is exactly six characters long.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import androidx.compose.runtime.MutableState

private class OtpValueChanged(
    private val isContinueButtonEnable: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : Function2<String, Boolean, Unit> {
    override fun invoke(value: String, isValid: Boolean) {
        Log.d("TAG", "EmailOtpVerificationScreen: $value")
        Log.d("TAG", "EmailOtpVerificationScreen: $isValid")
        otpValue.value = value

        // Length alone decides; the validity flag passed in is only logged.
        isContinueButtonEnable.value = value.length == 6
    }
}
