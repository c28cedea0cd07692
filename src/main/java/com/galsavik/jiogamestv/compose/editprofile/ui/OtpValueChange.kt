/*
 * OTP input callback that stores every new value and recomputes whether continue is enabled from
 * the value's length.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableState

private class OtpValueChange(
    private val isContinueEnabled: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : Function2<String, Boolean, Unit> {
    override fun invoke(value: String, isComplete: Boolean) {
        otpValue.value = value
        // For example, "12345" gives false and keeps continue disabled, while "123456" gives true.
        isContinueEnabled.value = value.length == 6
    }
}
