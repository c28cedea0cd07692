/*
 * Turns the view model's mobile OTP verification into a callback that the screen invokes with a
 * JsonObject.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel

fun VerifyMobileOtpAction(viewModel: MobileVerificationViewModel) : (JsonObject) -> Unit
{
    return {
        viewModel.verifyMobileOtp( it)
    }
}
