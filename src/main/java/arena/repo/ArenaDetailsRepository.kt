/*
 * Wraps the arena HTTP API in coroutine Flows of ApiResult. Each suspend method reads the stored
 * token from the local database's validate DAO and returns a flow that calls the matching ArenaApi
 * endpoint with a Bearer header. The call goes through the inherited safeApiCall and runs on the
 * IO dispatcher. Paged leaderboard loading instead goes through a Pager, whose paging source is
 * handed the API service and the database directly.
 */
package arena.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.common.data.ApiResult
import app.common.data.ArenaApi
import app.common.data.BaseApiResponse
import app.games.model.Challenge
import app.games.model.ChallengeScoreResponse
import app.games.model.GameDetails2
import app.games.model.LeaderboardApiResponse
import app.games.model.LeaderboardItem
import app.games.model.Tournaments
import app.leaderboard.ui.LeaderboardPagingSource
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no mutable state of its own, so the same instance can serve several screens at once.
 */
class ArenaDetailsRepository constructor(
    private val appDatabase: AppDatabase,
    private val arenaDetailsApiService: ArenaApi
) :
    BaseApiResponse() {

    suspend fun getAllChallenges(id: Int): Flow<ApiResult<Challenge>> {
        // The token is read once, when the function is called, not when the flow is collected, so
        // collecting the returned flow again reuses this same token.
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            // Collectors always get Loading first and then exactly one result from safeApiCall.
            // Every other method here follows the same two-step pattern.
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.getChallenge("Bearer $token", id) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllLiveTournaments(body: JsonObject): Flow<ApiResult<List<Tournaments>>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.postTournaments("Bearer $token", body) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The pagingSourceFactory builds a new LeaderboardPagingSource each time the Pager needs one,
     * for example after invalidation. Each load asks for pages of 25 items, and the paging source
     * reads the token itself rather than using this class.
     */
    fun getPagedLeaderBoard(arenaId: Int, page: Int): Flow<PagingData<LeaderboardItem>> =
        Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = {
                LeaderboardPagingSource(
                    arenaDetailsApiService,
                    appDatabase,
                    arenaId
                )
            }
        ).flow

    suspend fun getGameList(): Flow<ApiResult<List<GameDetails2>>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.getGames("Bearer $token") })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Page defaults to 1 when not given.
     */
    suspend fun getLeaderBoardDetail(id: Int, page: Int = 1): Flow<ApiResult<LeaderboardApiResponse>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.getLeaderboard("Bearer $token", id, page) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getTournamentDetail(id: Int): Flow<ApiResult<Tournaments>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.getTournament("Bearer $token", id) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun joinTournament(id: Int): Flow<ApiResult<JsonObject>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.joinTournament("Bearer $token", id) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postChallengesScore(
        id: Int,
        body: JsonObject
    ): Flow<ApiResult<ChallengeScoreResponse>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall { arenaDetailsApiService.submitChallenge("Bearer $token", id, body) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postScore(id: Int, score: Int): Flow<ApiResult<List<LeaderboardItem>>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        return flow {
            emit(ApiResult.Loading())
            emit(safeApiCall {
                // The request body is a LeaderboardItem in which only the id and the score are
                // set; the two middle constructor arguments are passed as null.
                arenaDetailsApiService.postLeaderboard(
                    "Bearer $token",
                    LeaderboardItem(id, null, null, score)
                )
            })
        }.flowOn(Dispatchers.IO)
    }

}
