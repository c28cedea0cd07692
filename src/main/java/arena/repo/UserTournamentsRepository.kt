/*
 * Fetches tournament lists as flows of ApiResult, authorizing each request with a bearer token
 * read from the local database. Both methods build a UserTournamentRequest and wrap the API call
 * in safeApiCall from BaseApiResponse. They differ only in the first request flag and whether a
 * game name is set.
 */
package arena.repo

import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.common.data.TournamentApi
import app.games.model.Tournaments
import app.games.model.UserTournamentRequest
import com.galsavik.jiogamestv.models.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserTournamentsRepository(private val appDatabase: AppDatabase, val tournamentsApiServices:
TournamentApi) : BaseApiResponse()   {


    suspend fun getTournamentListforGame(type:String,gameName : String): Flow<ApiResult<List<Tournaments>>> {
        // The token is read when the method is called, not when the flow is collected, so a later
        // collection reuses this captured value.
        val token = appDatabase.jgValidateDao().getValidate()?.token
        val requestData = UserTournamentRequest(false,type)
        requestData.gameName = gameName
        return flow {
            // Collectors always get Loading first, then exactly one result, while the request
            // runs on Dispatchers.IO through flowOn.
            emit(ApiResult.Loading())
            val tournamentList = safeApiCall { tournamentsApiServices.listTournaments("Bearer ${token}",requestData) }
            emit(tournamentList)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getUserTournamentList(type: String): Flow<ApiResult<List<Tournaments>>> {
        val token = appDatabase.jgValidateDao().getValidate()?.token
        // The first flag is true here, unlike the false used for per-game lists, and gameName is
        // left unset.
        val requestData = UserTournamentRequest(true,type)
        return flow {
            emit(ApiResult.Loading())
            val tournamentList = safeApiCall { tournamentsApiServices.listTournaments("Bearer ${token}",requestData) }
            emit(tournamentList)
        }.flowOn(Dispatchers.IO)
    }


}
