package com.galsavik.jiogamestv.compose.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.galsavik.jiogamestv.compose.login.views.CustomOTPTextField

/**
 * OTP entry used by the login, profile and address screens: the OTP field of the login views,
 * reporting each edit with whether otpCount digits are filled.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    value: String,
    otpCount: Int = 6,
    onValueChange: (String, Boolean) -> Unit
) {
    CustomOTPTextField(
        modifier = modifier,
        value = value,
        keyboardType = KeyboardType.NumberPassword,
        textChangedCallback = { onValueChange(it, it.length == otpCount) }
    )
}
