/*
 * Wraps HomeApiService calls in cold flows that, once collected, run the request through
 * safeApiCall and emit the resulting ApiResult. Each fetch is independent and shares only the
 * injected service, and nothing runs until a collector subscribes. Only the recommended-games flow
 * emits a Loading value before its result, so its collectors receive two emissions while the
 * others receive one.
 */
package homepage.repository

import android.util.Log
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class JioGamesNowRepository(
    private val homeApiService: HomeApiService
): BaseApiResponse() {

    fun fetchJioGameData(): Flow<ApiResult<List<HomeResponseModel>>> {
        return flow {
            // The context and store name are read on every collection, not once when the flow is
            // built.
            val response = safeApiCall {
                val context=  ApplicationController.getInstance().applicationContext
                val stbModel = Common.getStoreName(context)

                homeApiService.getHomeResponse(stbModel)
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }
    fun fetchRecentlyPlayed(recentUrl: String): Flow<ApiResult<RecentlyPlayedRespose>> {
        return flow {
            val response = safeApiCall {
                homeApiService.getData(recentUrl)
            }
            emit(response)
            Log.d("TAG", "fetchJioGameData: ")

        }.flowOn(Dispatchers.IO)
    }

    fun fetchHomeMenuItems(): Flow<ApiResult<HomeMenuResponse>> {
        return flow {
            // Emit an API result for fetching home menu items
            val apiResult = safeApiCall {
                // Call the API service method
                homeApiService.getHomeMenuItems()
            }
            emit(apiResult) // Emit the result from the API call
        }.flowOn(Dispatchers.IO)
    }
    fun fetchUserRecommendedGames(userRecomUrl:String): Flow<ApiResult<RecommendedGame>> {
        return flow {
            emit(ApiResult.Loading())
            // Emit an API result for fetching recommended games
            val apiResult = safeApiCall {
                // An empty userRecomUrl selects the stype endpoint with the device's store name.
                // Any non-empty value is requested directly as the URL.
                if(userRecomUrl.length == 0){
                    val context=  ApplicationController.getInstance().applicationContext
                    val stbModel = Common.getStoreName(context)
                    // Call the API service method
                    homeApiService.getUserRecommedationGames(stbModel)
                }else{
                    homeApiService.getRecommendedGameByUrl(userRecomUrl)
                }

            }

            emit(apiResult) // Emit the result from the API call
        }.flowOn(Dispatchers.IO)
    }

}
