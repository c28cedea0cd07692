/*
 * Retrofit suspend calls for the history endpoints. The favourite query flag is fixed in each
 * path, so one server list holds both views and each list or clear call exists twice, once per
 * flag value.
 */
package app.history.api

import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The watch history (paged by the server's next key) and the favourites, i.e. the liked videos
 * (paged by offset).
 */
interface HistoryApi {

    /**
     * Sends limit and the server's next key as query parameters beside the fixed favourite=false.
     */
    @GET("history/list?favourite=false")
    suspend fun getHistoryByNext(
        @Query("limit") limit: Int,
        @Query("next") next: String
    ): HistoryListResponseModel

    /**
     * The favourites page by numeric offset instead, so paging state differs between the two
     * lists.
     */
    @GET("history/list?favourite=true")
    suspend fun getHistoryByOffset(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): HistoryListResponseModel

    /**
     * The header declares the JSON body that Retrofit's converter writes from the request model.
     */
    @POST("history/add")
    @Headers("Content-Type: application/json")
    suspend fun addToHistory(@Body body: AddToHistoryRequestModel): AddToHistoryResponseModel

    /**
     * Takes no body; the favourite flag alone chooses which entries are cleared.
     */
    @POST("history/clear?favourite=false")
    suspend fun clearHistory(): HistoryDeleteAllResponseModel

    @POST("history/clear?favourite=true")
    suspend fun clearFavouriteHistory(): HistoryDeleteAllResponseModel
}
