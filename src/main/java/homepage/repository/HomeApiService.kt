/*
 * Declares Retrofit suspend endpoints that each return a Response, so callers can check the HTTP
 * status before reading the body. Three use fixed paths whose query defaults fill in store, make
 * and ordering, and two take a full URL instead.
 */
package homepage.repository

import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeApiService {

    @GET("api/v2/games/storeFront/15/homepage/")
    suspend fun getHomeResponse(
        @Query("model") model:String,
        @Query("make") make:String = "stb",
        @Query("tid") tid:Int= 197,

    ): Response<List<HomeResponseModel>>

    @GET("api/v1/category/categoryList/")
    suspend fun getHomeMenuItems(
        @Query("store_id") store_id: Int = 15,
        @Query("ordering") ordering: String = "name"
    ): Response<HomeMenuResponse>

    /**
     * The Kotlin parameters model and make are sent as the stype and type queries, and make
     * defaults to stb.
     */
    @GET("account/user_recom/")
    suspend fun getUserRecommedationGames(
        @Query("stype") model:String,
        @Query("type") make:String = "stb",
    ): Response<RecommendedGame>


    @GET
    suspend fun getRecommendedGameByUrl(
        @Url fullUrl: String,
    ): Response<RecommendedGame>

    @GET
    suspend fun getData(
        @Url fullUrl: String
    ): Response<RecentlyPlayedRespose>
}
