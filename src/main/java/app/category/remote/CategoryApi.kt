/*
 * Declares the Retrofit endpoints behind a category screen. One call loads a category's page by
 * id, and three paged calls list that category's live streams, videos or streamers. Each takes
 * sort, offset and limit as query strings. All are suspend functions, so they must be called from
 * a coroutine.
 */
package app.category.remote

import com.example.jiolivsample.data.remote.categorypage.CategoryPageResponse
import com.example.jiolivsample.data.remote.categorypage.VideoResponse
import com.example.jiolivsample.data.remote.subscriptions.StreamersResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryApi {
    @GET("category/all")
    suspend fun fetchCategoryPage(
        @Query("categoryId") categoryId: String,
    ): CategoryPageResponse

    /**
     * Live streams and videos take the same parameters and decode to the same VideoResponse type;
     * only the path differs.
     */
    @GET("category/livestreams")
    suspend fun fetchLiveStreams(
        @Query("categoryId") categoryId: String,
        @Query("sort") sort: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
    ): VideoResponse

    @GET("category/videos")
    suspend fun fetchVideos(
        @Query("categoryId") categoryId: String,
        @Query("sort") sort: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
    ): VideoResponse

    /**
     * Unlike the other calls, this one decodes a bare JSON array rather than a wrapper object.
     */
    @GET("category/streamers")
    suspend fun fetchStreamers(
        @Query("categoryId") categoryId: String,
        @Query("sort") sort: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
    ): List<StreamersResponse>
}
