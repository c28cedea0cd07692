/*
 * Wraps login API calls on LoginApiService in cold Flows that each emit the ApiResult returned by
 * the inherited safeApiCall, with the request run on the IO dispatcher through flowOn. No call is
 * made until a collector subscribes, and each new collection repeats the request. The three
 * methods share no state beyond apiService.
 */
package account.session

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginWithMobileRepository(private val apiService: LoginApiService) :
   BaseApiResponse() {

    private val tag = LoginWithMobileRepository::class.java.simpleName

    /**
     * The caller builds the JSON body; authToken goes first and the body second, and this method
     * does no checks on either.
     */
    suspend fun changePassword(
        requestBody: JsonObject,
        authToken: String
    ): Flow<ApiResult<ChangePasswordModel>> {
        return flow {
            emit(safeApiCall { apiService.changePassword(authToken, requestBody) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun forgotPasswordChange(
        requestBody: JsonObject
    ): Flow<ApiResult<ForgetPasswordModel>> {
        // This is the only call here that sends no auth token, just the body.
        return flow {
            emit(safeApiCall { apiService.forgotPasswordChange(requestBody) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun setPassword(
        requestBody: JsonObject, authToken: String, mobileOrEmail: String
    ): Flow<ApiResult<ForgetPasswordModel>> {
        return flow {
            emit(
                safeApiCall {
                    // mobileOrEmail goes in as the sessionid header.
                    apiService.setPassword(
                        authToken,
                        requestBody,
                        session_id = mobileOrEmail
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

}
