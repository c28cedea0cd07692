/*
 * Handles a user's favourite games in two ways. Remote requests go through
 * GameDetailPageApiService inside safeApiCall and come back as cold flows that run on
 * Dispatchers.IO. Local inserts, lookups and deletes are passed straight to MainFragmentDBSource.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import android.content.Context
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService
import com.galsavik.jiogamestv.models.favourites.FavoriteResponse
import com.galsavik.jiogamestv.models.gamedetails.FavouriteResponse
import com.galsavik.jiogamestv.util.Common
import database2.MainFragmentDBSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FavouriteRepository(
    private val dbSource: MainFragmentDBSource,
    private val mGameDetailPageApiService: GameDetailPageApiService,
    var context: Context,
) : BaseApiResponse() {
    suspend fun RequestFavGame(bodyData: JsonObject): Flow<ApiResult<FavouriteResponse>> {
        return flow {
            emit(
                safeApiCall {
                    // The token is read from Common.getStoreName each time the flow is collected,
                    // so a changed value is used without rebuilding the repository.
                    val xRilJcloundAuthToken = Common.getStoreName(context)
                    mGameDetailPageApiService.RequestFavGame(bodyData, xRilJcloundAuthToken)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllFavorites(): Flow<ApiResult<FavoriteResponse?>> {
        return flow {
            // Loading is emitted before the network result so collectors can show progress;
            // RequestFavGame emits only its final result.
            emit(ApiResult.Loading())
            emit(
                safeApiCall {
                    val xRilJcloundAuthToken = Common.getStoreName(context)
                    mGameDetailPageApiService.getAllFavorites(model = xRilJcloundAuthToken)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun inserttableFavourite(game_id: Int) {
        dbSource.inserttableFavourite(game_id)
    }

    suspend fun isGameFavourite(game_id: Int): Boolean {
        return dbSource.isExistFav(game_id)
    }

    /**
     * Unlike the other database methods, this one is not suspend, so the call runs on the caller's
     * thread.
     */
    fun removeFavourite(i: Int) {
        dbSource.deleteOneFav(i)
    }
}
