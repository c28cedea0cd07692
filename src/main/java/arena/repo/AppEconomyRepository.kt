/*
 * Wraps a remote account-economy API and a local rewarded-ads table. Each remote method builds its
 * own AppEconomyRequest, names an operation in the buffer and sets body parameters. It then
 * returns a flow that emits Loading and then the outcome of safeApiCall from BaseApiResponse. The
 * two database methods write and read RewardedAdsModel rows through rewardedAdsDao. No state is
 * kept between calls.
 */
package arena.repo

import app.common.data.AccountApi
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.AppEconomyBody
import app.games.model.AppEconomyReqBuffer
import app.games.model.AppEconomyRequest
import app.games.model.AppEconomyStreakBalanceResponse
import app.games.model.AppEconomySwipeCardResponse
import app.games.model.AppEconomyTransactionResponse
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.models.db.RewardedAdsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Extends BaseApiResponse only to reach safeApiCall, which every remote method here uses.
 */
class AppEconomyRepository(
    private val apiService: AccountApi,
    private val database: AppDatabase
) : BaseApiResponse() {

    suspend fun getAccountBalance(): Flow<ApiResult<AppEconomyAccountBalanceResponse>> {
        val request = AppEconomyRequest()
        request.buffer = AppEconomyReqBuffer("ACCOUNT_BALANCE")
        // Body is assigned through request.buffer, so the buffer must be set first. An empty body
        // is still sent for this operation.
        request.buffer.body = AppEconomyBody()

        // Cold flow: nothing is sent until it is collected, and each collection re-sends the
        // request object built above. flowOn runs the call on the IO dispatcher. Collectors get
        // Loading first, then the wrapped result.
        return flow {
            emit(ApiResult.Loading())
            // The wrapped result is the second and last value the flow emits.
            safeApiCall { apiService.accountBalance(request) }.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getStreak(): Flow<ApiResult<AppEconomyStreakBalanceResponse>> {
        val request = AppEconomyRequest()
        request.buffer = AppEconomyReqBuffer("GET_REWARD_STREAK")
        request.buffer.body = AppEconomyBody()
        // Uses the same policy string as swipeScratchCard, so the streak read refers to the
        // scratch-card reward policy.
        request.buffer.body.policyId = "POLICY_REWARD_SCRATCHCARD_DEFAULT"

        return flow {
            emit(ApiResult.Loading())
            safeApiCall { apiService.streakBalance(request) }.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getTodayAds(): List<RewardedAdsModel> {
        // Today is formatted with the device's default time zone and zero-padded day and month.
        return database.rewardedAdsDao()
            .getTodayData(SimpleDateFormat("dd/MM/yyyy").format(Date()))
    }

    suspend fun getUserTransactions(): Flow<ApiResult<AppEconomyTransactionResponse>> {
        val request = AppEconomyRequest()
        request.buffer = AppEconomyReqBuffer("FETCH_USER_LEDGER")
        request.buffer.body = AppEconomyBody()
        // Fixed window from 1 to 25. Callers cannot ask for any other range.
        request.buffer.body.startIndex = 1
        request.buffer.body.endIndex = 25

        return flow {
            emit(ApiResult.Loading())
            safeApiCall { apiService.transaction(request) }.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Writes the row that getTodayAds can return later in the same day.
     */
    suspend fun insertRewardedAd(rewardedAdsModel: RewardedAdsModel) {
        database.rewardedAdsDao().insertAll(rewardedAdsModel)
    }

    suspend fun swipeScratchCard(): Flow<ApiResult<AppEconomySwipeCardResponse>> {
        val request = AppEconomyRequest()
        request.buffer = AppEconomyReqBuffer("REWARD_ACCOUNT")
        request.buffer.body = AppEconomyBody()
        request.buffer.body.policyId = "POLICY_REWARD_SCRATCHCARD_DEFAULT"

        return flow {
            emit(ApiResult.Loading())
            safeApiCall { apiService.swipeCard(request) }.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the other remote methods this is not suspend. It sends the same REWARD_ACCOUNT
     * operation as swipeScratchCard and differs only in the advert policyId.
     */
    fun swipeVideoCard(): Flow<ApiResult<AppEconomySwipeCardResponse>> {
        val request = AppEconomyRequest()
        request.buffer = AppEconomyReqBuffer("REWARD_ACCOUNT")
        request.buffer.body = AppEconomyBody()
        request.buffer.body.policyId = "POLICY_REWARD_ADVERT_DEFAULT"

        return flow {
            emit(ApiResult.Loading())
            safeApiCall { apiService.swipeCard(request) }.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }
}
