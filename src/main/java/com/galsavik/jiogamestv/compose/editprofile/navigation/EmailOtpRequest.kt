/*
 * Wraps an EmailVerificationViewModel as a function that takes a JsonObject, so each call hands
 * that object straight to getEmailOtp.
 */
package com.galsavik.jiogamestv.compose.editprofile.navigation

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel

internal class EmailOtpRequest(private val viewModel: EmailVerificationViewModel) :
    (JsonObject) -> Unit {
    override fun invoke(p1: JsonObject) {
        viewModel.getEmailOtp(p1)
    }

}
