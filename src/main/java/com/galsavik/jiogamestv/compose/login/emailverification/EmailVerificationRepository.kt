/*
 * Gives callers access to the email OTP API calls. The flow methods emit Loading and then the
 * result of safeApiCall, running on the IO dispatcher through flowOn, while getOtpForEmail returns
 * the raw Retrofit Response.
 */
package com.galsavik.jiogamestv.compose.login.emailverification

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class EmailVerificationRepository(
    private val mEmailVerificationApiService: EmailVerificationApiService
) : BaseApiResponse() {

    suspend fun getEmailOtp(bodyData: JsonObject): Flow<ApiResult<EmailGetOtpResponse>> {
        return flow {
            // Loading is emitted before the request starts, so collectors always receive it first.
            emit(ApiResult.Loading())
            emit(safeApiCall { mEmailVerificationApiService.getEmailOtp(bodyData) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getOtpForEmail(bodyData: JsonObject)
            : Response<EmailGetOtpResponse> {
        // This call has no Loading state and no safeApiCall wrapper, so failures reach the caller
        // as the Response itself or as a thrown exception.
        return mEmailVerificationApiService.getEmailOtp(bodyData)
    }

    suspend fun verifyEmailOtp(bodyData: JsonObject): Flow<ApiResult<EmailVerifyStatus>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { mEmailVerificationApiService.verifyEmailOtp(bodyData) })
        }.flowOn(Dispatchers.IO)
    }
}
