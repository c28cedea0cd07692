/*
 * Links channels to videos through three Room tables and reads each link set back as lists of full
 * video rows, joined by claim id. Inserts keep existing rows on key clashes. Each query emits a
 * new list whenever its joined tables change, and the three public wrappers suppress lists that
 * equal the previous one.
 */
package app.channel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.jiolivsample.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface ChannelLiveDao {

    /**
     * A row whose primary key already exists is left unchanged, so re-inserting the same links
     * neither updates them nor throws.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelLives(subs: List<ChannelLiveStream>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelTopLives(subs: List<ChannelTopLiveStream>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelVods(subs: List<ChannelVodEntity>)

    /**
     * distinctUntilChanged compares each emitted list with the previous one by equals, so a table
     * write that leaves this channel's joined rows equal produces no new emission.
     */
    fun queryChannelVideos(channel_id: String) = queryChannelLiveVideos(channel_id).distinctUntilChanged()

    fun queryChannelMainVideos(channel_id: String) = queryChannelTopLiveVideos(channel_id).distinctUntilChanged()

    fun queryChannelReplays(channel_id: String) = queryChannelVodVideos(channel_id).distinctUntilChanged()


    /**
     * The inner join drops links whose video_id has no matching claim_id in videos. One video
     * stored under two type values yields two rows here.
     */
    @Query("SELECT videos.* FROM channel_live JOIN videos on channel_live.video_id = videos.claim_id and channel_live.channelId = :channel_id")
    fun queryChannelLiveVideos(channel_id: String): Flow<List<Video>>

    @Query("SELECT videos.* FROM channel_top_live JOIN videos on channel_top_live.video_id = videos.claim_id and channel_top_live.channelId = :channel_id")
    fun queryChannelTopLiveVideos(channel_id: String): Flow<List<Video>>

    @Query("SELECT videos.* FROM channel_vod JOIN videos on channel_vod.video_id = videos.claim_id and channel_vod.channelId = :channel_id")
    fun queryChannelVodVideos(channel_id: String): Flow<List<Video>>

}
