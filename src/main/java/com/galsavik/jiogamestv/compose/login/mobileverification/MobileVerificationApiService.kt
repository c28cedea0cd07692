/*
 * Retrofit endpoints that send a mobile OTP and validate it, posting a JSON body and reusing the
 * email-flow response types.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileVerificationApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path.
     */
    @POST("/api/v1/validateMobileSendOtp/")
    suspend fun getMobileOtp(@Body bodyData: JsonObject): Response<EmailGetOtpResponse>


    @POST("api/v1/validateOtp/")
    suspend fun verifyMobileOtp(@Body bodyData: JsonObject): Response<EmailVerifyStatus>

}
