package app.network

import com.example.jiolivsample.data.remote.channelpage.VODResponse
import yc.f_2
import yc.t_2

interface ChannelVideosApi {
    /**
     * Every argument, offset and limit included, is a String, so callers format numbers first.
     */
    @f_2("channel/videos")
    suspend fun fetchChannelVideos(
        @t_2("channelId") channelId: String,
        @t_2("sort") sort: String,
        @t_2("offset") offset: String,
        @t_2("limit") limit: String,
        @t_2("type") type: String
    ): VODResponse

    /**
     * Unlike the videos call, this one takes no type argument.
     */
    @f_2("channel/livestreams")
    suspend fun fetchLiveStreams(
        @t_2("channelId") channelId: String,
        @t_2("sort") sort: String,
        @t_2("offset") offset: String,
        @t_2("limit") limit: String
    ): VODResponse
}
