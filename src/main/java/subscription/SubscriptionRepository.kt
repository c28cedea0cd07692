/*
 * Turns each SubscriptionApi call into a cold Flow that first emits ApiResult.Loading and then
 * whatever safeApiCall, inherited from BaseApiResponse, returns for that call. Nothing runs until
 * a collector subscribes, and each new collection repeats the request. Only getSubscriptionPlans
 * moves its work onto Dispatchers.IO; the other two flows run in the collector's context.
 */
package subscription

import android.util.Log
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.models.sub.CancelSubscription
import com.galsavik.jiogamestv.models.sub.SubscriptionModel
import com.galsavik.jiogamestv.models.sub.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscriptionRepository(
    private var database: AppDatabase,
    private val apiService: SubscriptionApi
) : BaseApiResponse() {

    /**
     * Cold flow: every collection sends the cancel request again, emitting Loading before the
     * call's result.
     */
    suspend fun cancelSubscription(jsonObject: JsonObject): Flow<ApiResult<CancelSubscription>> = flow {
        emit(ApiResult.Loading())
        emit(safeApiCall { apiService.cancelSubscription(jsonObject = jsonObject) })
    }

    /**
     * isForMatch picks the endpoint: true sends gameId as the game_id filter, while false ignores
     * gameId and fetches the full list.
     */
    suspend fun getSubscriptionPlans(
        gameId: String,
        isForMatch: Boolean
    ): Flow<ApiResult<SubscriptionModel>> = flow {
        emit(ApiResult.Loading())
        emit(safeApiCall {
            Log.d("TAG", "getSubscripstionPlans: ")
            if (isForMatch){
                apiService.getSubscriptionPlans(gameId = gameId)
            }else{
                apiService.getSubscriptionList()
            }
        })
    }.flowOn(Dispatchers.IO)

    /**
     * With no flowOn here, the status request runs on whatever dispatcher collects this flow.
     */
    suspend fun getMySubPlans(): Flow<ApiResult<SubscriptionStatus>> = flow {
        emit(ApiResult.Loading())
        emit(safeApiCall {
            Log.d("TAG", "getSubscripstionPlans: ")
            apiService.getSubscriptionStatus()
        })
    }
}
