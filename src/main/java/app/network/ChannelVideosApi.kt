/*
 * Retrofit interface with two suspending GET calls that page through a channel's videos and its
 * live streams, both decoded into VODResponse. All query values, including offset and limit, are
 * sent as strings.
 */
package app.network

import com.example.jiolivsample.data.remote.channelpage.VODResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ChannelVideosApi {
    @GET("channel/videos")
    suspend fun fetchChannelVideos(
        @Query("channelId") channelId: String,
        @Query("sort") sort: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String,
        @Query("type") type: String
    ): VODResponse

    @GET("channel/livestreams")
    suspend fun fetchLiveStreams(
        @Query("channelId") channelId: String,
        @Query("sort") sort: String,
        @Query("offset") offset: String,
        @Query("limit") limit: String
    ): VODResponse
}
