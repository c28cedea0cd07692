/*
 * Room row marking a VOD video as subscribed for a user, keyed by (user_id, video_id); the user id
 * defaults to 0.
 */
package app.subscription

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "user_vod_subscription", primaryKeys = ["user_id", "video_id" ])
data class UserVodSubscription (
        @ColumnInfo(name = "user_id") val userId: Int = 0,
        @ColumnInfo(name = "video_id") val videoId: String,
        )
