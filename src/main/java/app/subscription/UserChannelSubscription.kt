/*
 * Room row linking a user to a channel; the (user_id, channel_id) pair is the key, so each link is
 * stored once.
 */
package app.subscription

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "user_channel_subscription", primaryKeys = ["user_id", "channel_id" ])
data class UserChannelSubscription (
        @ColumnInfo(name = "user_id") val userId: Int = 0,
        @ColumnInfo(name = "channel_id") val channelId: String,
        )
