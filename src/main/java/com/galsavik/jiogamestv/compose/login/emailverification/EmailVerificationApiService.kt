/*
 * Declares the Retrofit POST calls that request and validate an email OTP, each sending a Gson
 * JsonObject body and returning the raw Retrofit Response.
 */
package com.galsavik.jiogamestv.compose.login.emailverification

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailVerificationApiService {

    @POST("/api/v1/emailOtp/")
    suspend fun getEmailOtp(@Body bodyData: JsonObject): Response<EmailGetOtpResponse>

    @POST("api/v1/validateEmailOtp/")
    suspend fun verifyEmailOtp(@Body bodyData: JsonObject): Response<EmailVerifyStatus>
}
