/*
 * Handles a Verify press by sending the entered OTP to the view model, choosing the password-reset
 * path or the login path by isForgetPassword.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel
import com.galsavik.jiogamestv.models.login.LoginBody

class VerifyClickAction(
    private val isForgetPassword: Boolean,
    private val phonenum: String,
    private val token: String?,
    private val otpValue: MutableState<String>,
    private val viewModel: OtpLoginViewModel
) : () -> Unit {
    override fun invoke() {
        // The reset path sends the phone number and OTP as a JSON object; the login path needs a
        // token and does nothing when token is null.
        if(isForgetPassword){
            val jsonObject = JsonObject()

            jsonObject.addProperty("phone",phonenum)
            jsonObject.addProperty("otp",otpValue.value)

            viewModel.forgotValidateOtp(jsonObject)
        }else token?.let { viewModel.verifyOTP(
            LoginBody(
                phonenum,"",otpValue.value
            ), it
        )
        }
    }
}
