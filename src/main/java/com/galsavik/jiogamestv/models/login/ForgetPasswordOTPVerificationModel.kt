/*
 * Holds a boolean status, a mobile_verified flag and a detail string.
 */
package com.galsavik.jiogamestv.models.login

data class ForgetPasswordOTPVerificationModel(
    val status: Boolean,
    val mobile_verified: Boolean,
    val detail: String
)
