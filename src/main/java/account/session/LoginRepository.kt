/*
 * Wraps the SSO login call in a cold flow that emits a single ApiResult built by the inherited
 * safeApiCall.
 */
package account.session

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepository(private val loginApiService: LoginApiService) : BaseApiResponse() {
    private val TAG = LoginRepository::class.java.simpleName

    suspend fun loginIntoGameSystem(
        headerHashMap: Map<String, String>,
        ssoLoginRequest: JsonObject,
    ) = flow<ApiResult<LoginResponse>> {
        // Nothing is sent until the flow is collected, and flowOn runs the request on
        // Dispatchers.IO each time.
        emit(safeApiCall {
            loginApiService.ssoLogin(
                headerHashMap,
                ssoLoginRequest
            )
        })
    }.flowOn(Dispatchers.IO)
}
