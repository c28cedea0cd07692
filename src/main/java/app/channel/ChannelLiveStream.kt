/*
 * A Room row in channel_live links a video to a channel. Its key is video_id plus type, so user_id
 * does not separate rows.
 */
package app.channel

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "channel_live",
    primaryKeys = ["video_id","type"]
)
data class ChannelLiveStream(

    @ColumnInfo(name = "user_id")
    val userId: Int = 0,

    @ColumnInfo(name = "video_id")
    val videoId: String,

    @ColumnInfo(name = "channelId")
    val channelId: String,

    @ColumnInfo(name = "type")
    val type: String,
)
