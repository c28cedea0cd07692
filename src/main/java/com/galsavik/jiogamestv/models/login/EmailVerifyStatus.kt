/*
 * Holds a boolean status, separate email and mobile verification flags, and a detail string.
 */
package com.galsavik.jiogamestv.models.login

data class EmailVerifyStatus(val status: Boolean, val email_verified: Boolean, val detail: String, val mobile_verified: Boolean)
