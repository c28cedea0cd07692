/*
 * Declares Retrofit suspend GET calls that load home-screen data: layout, category menu,
 * recommendations, recently played, paged templates, game lists and early-access data. Each
 * returns a Response wrapper, so callers must check the status and body themselves. Relative paths
 * resolve against the client's base URL. Methods taking @Url use the full address they are given.
 */
package app.home2

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.models.GameListResponse
import com.galsavik.jiogamestv.models.Page
import com.galsavik.jiogamestv.models.homepage.HomeMenuResponse
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface HomeApi {
    /**
     * The make and tid defaults mean callers normally pass only model.
     */
    @GET("api/v2/games/storeFront/15/homepage/")
    suspend fun getHomeResponse(
        @Query("model") model: String, @Query("make") make: String = "stb",
        @Query("tid") tid: Int = 109
    ): Response<List<HomeResponseModel>>

    @GET("api/v1/category/categoryList/")
    suspend fun getHomeMenuItems(
        @Query("store_id") store_id: Int = 15, @Query("ordering") ordering: String = "name"
    ): Response<HomeMenuResponse>

    /**
     * The Kotlin parameters model and make are sent as the stype and type query keys.
     */
    @GET("account/user_recom/")
    suspend fun getUserRecommedationGames(
        @Query("stype") model: String, @Query("type") make: String = "stb"
    ): Response<RecommendedGame>

    @GET
    suspend fun getUserRecommendationGamesByUrl(
        @Url fullUrl: String
    ): Response<RecommendedGame>

    /**
     * The leading slash resolves this path from the host root, not from any path in the base URL.
     */
    @GET("/api/v1/games/gameMaster/")
    suspend fun getRecentlyPlayed(
        @Query("category_id") category_id: Int = -98,
        @Query("store_id") store_id: Int = 15,
        @Query("model") model: String,
        @Query("make") make: String = "stb"
    ): Response<RecentlyPlayedRespose>

    @GET
    suspend fun getGameList(
        @Url fullUrl: String
    ): Response<GameListResponse>

    /**
     * Retrofit leaves out null query values, so a null model or make is not sent.
     */
    @GET("api/v2/games/home_template/")
    suspend fun getHomeTemplate(
        @Query("page_no") page: Int,
        @Query("model") model: String?,
        @Query("make") make: String?,
        @Query("tid") tid: Int
    ): Response<Page<HomeResponseModel>>

    @GET
    suspend fun getGameListFromUrl(
        @Url fullUrl: String
    ): Response<GameListResponse>

    /**
     * The body is parsed as a raw JsonObject with no typed model.
     */
    @GET("api/v1/earlyaccess/")
    suspend fun getEarlyAccess(): Response<JsonObject>
}
