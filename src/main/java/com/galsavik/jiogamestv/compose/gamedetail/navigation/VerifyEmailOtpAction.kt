/*
 * Turns the view model's email OTP verification into a callback that the screen invokes with a
 * JsonObject.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel

fun VerifyEmailOtpAction(viewModel: EmailVerificationViewModel) : (JsonObject) -> Unit
{
    return {
        viewModel.verifyEmailOtp( it)
    }
}
