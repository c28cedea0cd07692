/*
 * Defines a Room table whose rows record one video playback event, storing every measurement,
 * including load time, length, watch duration and the replay flag, as text.
 */
package app.analytics.session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id starts at 0 so Room generates the key on insert; the three session identifiers are mutable
 * and nullable, so a row can be built first and tagged with its sessions later.
 */
@Entity
data class STBVideoAnalytics(@PrimaryKey(autoGenerate = true)var Id:Int = 0,
                             val actionType: String,
                             val videoType: String,
                             val videoLoadTime: String,
                             val videoId: String,
                             val videoName: String,
                             val channelName: String,
                             val videoCategory: String,
                             val timeStamp: String,
                             val videoLength: String,
                                val watchDuration: String,
                             val videoQualitySelected: String,
                             val viewType: String,
                             val playListName: String,
                             val isReplay:String,
                             var videosessionId: String?= null,
                             var appSessionId: String?= null,
                             var sid: String?= null)
