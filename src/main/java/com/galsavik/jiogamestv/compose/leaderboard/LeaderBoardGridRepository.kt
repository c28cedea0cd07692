/*
 * Wraps the leaderboard request in a flow that first emits ApiResult.Loading and then the result
 * of BaseApiResponse's safeApiCall, which LeaderBoardViewModel collects. flowOn moves the work to
 * Dispatchers.IO.
 */
package com.galsavik.jiogamestv.compose.leaderboard

import android.content.Context
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LeaderBoardGridRepository(var leaderboardApiService: LeaderboardApiService, var context: Context) : BaseApiResponse() {


    private val supervisorJob = SupervisorJob()
    private val job: Job = Job()
    val ioScope = CoroutineScope(Dispatchers.IO + job)

    suspend fun fetchLeaderBoard(gameId: Int): Flow<ApiResult<LeaderBoardResponse>> {
        return flow {
            emit(ApiResult.Loading())
            // The store name is read inside the call, so each collection looks it up again on the
            // IO dispatcher and sends it as the model parameter.
            emit(safeApiCall {
                val model = Common.getStoreName(context)
                (leaderboardApiService.fetchLeaderBoard(gameId,model = model))
            })
        }.flowOn(Dispatchers.IO)
    }

}
