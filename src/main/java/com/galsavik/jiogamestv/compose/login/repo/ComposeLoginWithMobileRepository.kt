/*
 * Wraps each login, OTP, password and logout request of ComposeLoginWithMobileNumApiService in a
 * cold Flow of ApiResult, so a screen can show progress and then the outcome. Every method builds
 * its flow the same way: the service call runs inside safeApiCall, inherited from BaseApiResponse,
 * and the whole upstream is moved to Dispatchers.IO. Beyond the injected service, the class holds
 * no state between calls, and it imposes no call order of its own.
 */
package com.galsavik.jiogamestv.compose.login.repo

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import com.galsavik.jiogamestv.models.login.SendMobileNumRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Every call emits a loading state first, then the result of the API call.
class ComposeLoginWithMobileRepository(
    private val mComposeLoginWithMobileNumApiService: ComposeLoginWithMobileNumApiService
) : BaseApiResponse() {

    /**
     * Holds the simple class name, "ComposeLoginWithMobileRepository".
     */
    val TAG = ComposeLoginWithMobileRepository::class.java.simpleName

    /**
     * Although marked suspend, this method only builds the flow. The request is sent when the
     * returned flow is collected, and it is sent again on every new collection.
     */
    suspend fun getOTP(
        request: SendMobileNumRequest
        ): Flow<ApiResult<GetOtpResponse>> {

        // flowOn puts both emits and the network call on the IO dispatcher, while the collector
        // keeps its own context.
        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    // The request is passed to the service under its parameter name requestBody.
                    mComposeLoginWithMobileNumApiService.getOTP(requestBody = request)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    /**
     * The token is forwarded unchanged next to loginBody; this repository neither checks nor
     * stores it.
     */
    suspend fun verifyOTP(loginBody: LoginBody, token: String
    ): Flow<ApiResult<LoginRespose>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.verifyOTP(loginBody, token)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    /**
     * The JsonObject body goes to the service exactly as the caller built it; no fields are added
     * here.
     */
    suspend fun validateMobileForget(loginBody: JsonObject
    ): Flow<ApiResult<ForgetPasswordModel>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.validateMobileForget(loginBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    suspend fun forgotValidateOtp(loginBody: JsonObject
    ): Flow<ApiResult<ForgetPasswordOTPVerificationModel>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.forgotValidateOtp(loginBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    suspend fun forgotPasswordChange(loginBody: JsonObject
    ): Flow<ApiResult<ForgetPasswordModel>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.forgotPasswordChange(loginBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    /**
     * The service takes sub_id first, then the body, with session_id passed by name. Because
     * sub_id and session_id are both String, swapping them would still compile.
     */
    suspend fun setPassword(loginBody: JsonObject,
                            sub_id:String,
                            session_id:String
    ): Flow<ApiResult<ForgetPasswordModel>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.setPassword(sub_id,loginBody,session_id = session_id)
                }
            )
        }.flowOn(Dispatchers.IO)

    }
    /**
     * Sends no body or identifiers of its own; anything else in the request is left to the service
     * call.
     */
    suspend fun logout(
    ): Flow<ApiResult<ProfileUpdateResponse>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.logout()
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    suspend fun loginWithUsernamePassword(loginBody: JsonObject
    ): Flow<ApiResult<LoginRespose>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.loginWithUsernamePassword(loginBody)
                }
            )
        }.flowOn(Dispatchers.IO)

    }

    /**
     * Same shape as setPassword but without a session id; sub_id goes before the body.
     */
    suspend fun changePassword(loginBody: JsonObject,
                               sub_id:String
    ): Flow<ApiResult<ChangePasswordModel>> {

        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    mComposeLoginWithMobileNumApiService.changePassword(sub_id,loginBody)
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
