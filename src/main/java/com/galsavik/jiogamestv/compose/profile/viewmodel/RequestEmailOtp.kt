/*
 * Forwards a JSON email body to the email verification repository's OTP request.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import com.google.gson.JsonObject

internal suspend fun requestEmailOtp(
    model: ProfileViewModel,
    emailBody: JsonObject
) =
    model.emailVerificationRepository.getOtpForEmail(emailBody)
