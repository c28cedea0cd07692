package app.channel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.jiolivsample.model.Video
import db.f_2
import db.h_2

@Dao
interface ChannelLiveDao {

    /**
     * IGNORE skips rows whose key already exists, so an existing row keeps its old channelId.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelLives(subs: List<ChannelLiveStreams>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelTopLives(subs: List<ChannelTopStreams>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelVods(subs: List<ChannelVideos>)

    fun liveVideos(channel_id: String) = h_2.n(queryChannelLiveVideos(channel_id))

    fun topLiveVideos(channel_id: String) = h_2.n(queryChannelTopLiveVideos(channel_id))

    fun vodVideos(channel_id: String) = h_2.n(queryChannelVodVideos(channel_id))


    /**
     * No user_id filter, so rows from every user match; a video stored under two types is returned
     * twice.
     */
    @Query("SELECT videos.* FROM channel_live JOIN videos on channel_live.video_id = videos.claim_id and channel_live.channelId = :channel_id")
    fun queryChannelLiveVideos(channel_id: String): f_2<List<Video>>

    /**
     * Videos without a matching claim_id in videos are dropped by the inner join.
     */
    @Query("SELECT videos.* FROM channel_top_live JOIN videos on channel_top_live.video_id = videos.claim_id and channel_top_live.channelId = :channel_id")
    fun queryChannelTopLiveVideos(channel_id: String): f_2<List<Video>>

    /**
     * Filtering on channelId sits in the join condition; results are unordered.
     */
    @Query("SELECT videos.* FROM channel_vod JOIN videos on channel_vod.video_id = videos.claim_id and channel_vod.channelId = :channel_id")
    fun queryChannelVodVideos(channel_id: String): f_2<List<Video>>

}
