/*
 * Turns each SettingsApiService call into a cold Flow that emits the ApiResult from safeApiCall,
 * with the call running on Dispatchers.IO. Nothing is requested until the flow is collected, and
 * each new collection makes the call again.
 */
package settings

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.feedback.AppFeedBackRequest
import app.feedback2.FeedbackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SettingsRepository(private val settingsApiService: SettingsApiService) : BaseApiResponse() {
    private val simpleName = SettingsRepository::class.java.simpleName

    suspend fun getAppFeedBack(): Flow<ApiResult<FeedbackResponse>> =
        flow { emit(safeApiCall { settingsApiService.getAppFeedBack() }) }.flowOn(Dispatchers.IO)

    /**
     * The return type is inferred from safeApiCall, so it follows whatever type getHowToConnect
     * returns.
     */
    suspend fun getHowToConnect() =
        flow { emit(safeApiCall { settingsApiService.getHowToConnect() }) }.flowOn(Dispatchers.IO)

    suspend fun postAppFeedBack(requests: ArrayList<AppFeedBackRequest?>) =
        flow { emit(safeApiCall { settingsApiService.postAppFeedBack(requests) }) }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other calls, logout emits Loading before the result, so collectors see two
     * values.
     */
    suspend fun logout() = flow {
        emit(ApiResult.Loading())
        emit(safeApiCall { settingsApiService.logout() })
    }.flowOn(Dispatchers.IO)
}
