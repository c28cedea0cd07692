package arena.repo

import app.common.data.ApiResult
import app.common.data.AuthOtpApi
import app.common.data.BaseApiResponse
import app.games.model.LoginRequest
import app.games.model.LoginResponse
import app.games.model.OtpVerifyRequest
import com.galsavik.jiogamestv.models.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OtpLoginAndVerifyRepository(
    private val appDatabase: AppDatabase,
    val loginApiService: AuthOtpApi
) : BaseApiResponse() {

    /**
     * Cold flow: each collection sends a new OTP request, emitting Loading before the call's
     * result. The body runs on Dispatchers.IO while the collector keeps its own context.
     */
    fun generateOtp(request: LoginRequest): Flow<ApiResult<LoginResponse>> {
        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    loginApiService.sendOtp(request)
                })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as generateOtp, so collecting this flow twice sends two verify requests.
     */
    fun verifyOtp(request: OtpVerifyRequest): Flow<ApiResult<LoginResponse>> {
        return flow {
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    loginApiService.verifyOtp(request)
                })
        }.flowOn(Dispatchers.IO)
    }
}
