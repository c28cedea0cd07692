/*
 * Stores each new OTP text into shared state and logs its length; the Boolean second argument is
 * ignored.
 */
package com.galsavik.jiogamestv.compose.login.views

import android.util.Log
import androidx.compose.runtime.MutableState

class OtpValueChangeListener(private val otpValue: MutableState<String>) : (String, Boolean) -> Unit {
    override fun invoke(value: String, p2: Boolean) {
        otpValue.value = value
        Log.d("TAG", "VerifyOtpScreen: ${otpValue.value.length} digits entered")
    }
}
