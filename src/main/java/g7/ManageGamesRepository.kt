package g7

import app.common.data.ApiResult as Resource
import app.di3.NetworkModule
import com.galsavik.jiogamestv.compose.models.CategoryGames as GameList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The store calls of the manage-games page (deep link 5100): the names of the store's native
 * games, and the games of the ids the TV has downloaded. Each flow gives Loading, then the answer
 * or the error.
 */
class ManageGamesRepository(
    private val api: ManageGamesApi =
        NetworkModule.provideCoroutineApi(OkHttpClient()).create(ManageGamesApi::class.java)
) {
    fun getGameNames(): Flow<Resource<GameList>> = fetch { api.getGameNames() }

    fun getGamesByNames(request: GameIdsRequest): Flow<Resource<GameList>> = fetch { api.getGamesByIds(request) }

    private fun fetch(call: suspend () -> GameList): Flow<Resource<GameList>> = flow {
        emit(Resource.Loading())
        emit(
            try {
                Resource.Success(call())
            } catch (e: Exception) {
                Resource.Error(e.message ?: "", (e as? HttpException)?.code() ?: 0)
            }
        )
    }
}

interface ManageGamesApi {
    @GET("api/v2/games/manageGames/")
    suspend fun getGameNames(@Query("platform") platform: String = "NATIVE"): GameList

    @POST("api/v2/games/manageGames/")
    suspend fun getGamesByIds(@Body request: GameIdsRequest): GameList
}
