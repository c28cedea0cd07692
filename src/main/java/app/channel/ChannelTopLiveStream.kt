/*
 * A Room row in channel_top_live links a video to a channel. It is keyed by user_id and video_id,
 * and user_id defaults to 0.
 */
package app.channel

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "channel_top_live",
    primaryKeys = ["user_id","video_id"]
)
data class ChannelTopLiveStream(

    @ColumnInfo(name = "user_id")
    val userId: Int = 0,

    @ColumnInfo(name = "video_id")
    val videoId: String,

    @ColumnInfo(name = "channelId")
    val channelId: String,
)
