/*
 * Receives each OTP edit, stores the text and enables Continue based on its length alone. The
 * isComplete flag is only logged. Logs mask the digits, so "123" is logged as "***".
 */
package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log

import androidx.compose.runtime.MutableState

internal class OtpValueChangeHandler(
    private val isContinueButtonEnable: MutableState<Boolean>,
    private val otpValueState: MutableState<String>
) : (String, Boolean) -> Unit {

    override fun invoke(value: String, isComplete: Boolean) {
        Log.d("TAG", "EmailOtpVerificationScreen: " + "*".repeat(value.length))
        Log.d("TAG", "EmailOtpVerificationScreen: $isComplete")
        otpValueState.value = value
        // Continue is enabled only once all six digits are entered.
        isContinueButtonEnable.value = value.length == 6
    }
}
