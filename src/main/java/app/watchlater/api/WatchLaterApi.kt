/*
 * Retrofit endpoints for the Watch Later playlist, one fetching a page of its entries and one
 * clearing it, each a suspend call returning a parsed response model.
 */
package app.watchlater.api

import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface WatchLaterApi {

    @GET("playlist/list")
    @Headers("Content-Type: application/json")
    suspend fun getWatchLater(
        @Query("name") name: String = "Watch Later",
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): WatchLaterListResponseModel

    @POST("playlist/clearWatchLater")
    @Headers("Content-Type: application/json")
    suspend fun clearWatchLater(
    ): WatchLaterDeleteAllResponseModel

}
