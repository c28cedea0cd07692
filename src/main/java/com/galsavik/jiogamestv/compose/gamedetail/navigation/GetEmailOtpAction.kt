/*
 * Turns the view model's email OTP request into a callback that the screen invokes with a
 * JsonObject.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel

fun GetEmailOtpAction(viewModel: EmailVerificationViewModel) : (JsonObject) -> Unit
{
    return {
        viewModel.getEmailOtp(it)
    }
}
