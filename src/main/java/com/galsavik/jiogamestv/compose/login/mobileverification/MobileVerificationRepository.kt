/*
 * Wraps the mobile OTP endpoints as cold flows: each collection emits Loading, then the result of
 * safeApiCall on the service response. flowOn runs the flow body, including the network call, on
 * the IO dispatcher, while the collector keeps its own context.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MobileVerificationRepository(
    private val mMobileVerificationApiService: MobileVerificationApiService
) : BaseApiResponse() {

    /**
     * Calling this only builds the flow, and the request is sent again on each collection.
     */
    suspend fun getMobileOtp(bodyData: JsonObject): Flow<ApiResult<EmailGetOtpResponse>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { mMobileVerificationApiService.getMobileOtp(bodyData) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun verifyMobileOtp(bodyData: JsonObject): Flow<ApiResult<EmailVerifyStatus>> {
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { mMobileVerificationApiService.verifyMobileOtp(bodyData) })
        }.flowOn(Dispatchers.IO)
    }
}
