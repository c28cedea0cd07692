/*
 * Video is one model that serves three purposes: it is a row of the Room table "videos", it is
 * parsed from JSON by a Moshi adapter generated at build time, and it is Serializable. Each
 * constructor parameter is both a table column and a JSON key. The JSON key comes from @Json,
 * which maps names such as "claim_id" onto camelCase properties.
 */
package com.example.jiolivsample.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(
	tableName = "videos",
)
/**
 * The generated adapter throws an error when a non-null property that has no default, such as
 * claimId, name, likes or tags, is missing from the JSON or is null. Only status, watchTime and
 * thumbnailUrl are var, so those three can be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class Video (

	@Json(name = "age_limit") val ageLimit: Int?,
	@Json(name = "aspect_ratio") val aspectRatio: String? = null,
	@Embedded(prefix = "cat")
	@Json(name = "category_details") val categoryDetails: CategoryDetails?,
	@Json(name = "channel_id") val channelId: String,
	@Json(name = "chat_mode") val chatMode: String?,

	@PrimaryKey
	@Json(name = "claim_id") val claimId: String,
	@Json(name = "content_type") val contentType: String?,
	@Json(name = "created_at") val createdAt: String?,
	@Json(name = "description") val description: String?,
	@Json(name = "dislikes") val dislikes: Int,
	@Json(name = "duration") val duration: Long? = null,
	@Json(name = "enable_chat") val enableChat: Boolean?,
	@Json(name = "language") val language: String?,
	@Json(name = "likes") val likes: Int,
	@Json(name = "live_msg_count") val liveMsgCount: Int?,
	@Json(name = "livestream_id") val livestreamId: String?,
	@Json(name = "max_views") val maxViews: Int?,
	@Json(name = "modified_at") val modifiedAt: String?,
	@Json(name = "videoStreamUrl") val videoStreamUrl: String?,
	@Json(name = "name") val name: String,
	@Json(name = "playlist") val playlist: String?,
	@Embedded(prefix = "channel")
	@Json(name = "signing_channel") val signingChannel: SigningChannel,
	@Json(name = "thumbnailSources") val thumbnailSources: List<VideoMediaSource>,
	@Json(name = "videoSources") val videoSources: List<VideoSource>,
	@Json(name = "status") var status: String?,
	@Json(name = "storeType") val storeType: String?,
	@Json(name = "tags") val tags: List<String>,
	@Json(name = "thumbnail_file") val thumbnailFile: String?,
	@Json(name = "title") val title: String?,
	@Json(name = "view_count") val viewCount: Long,
	@Json(name = "viewers_count") val viewersCount: Long?,
	@Json(name = "watchTime") var watchTime: Double?,
	@Json(name = "thumbnailUrl") var thumbnailUrl: String?=null,
	@Json(name = "ads") val ads: List<AdsList>?
) : Serializable
