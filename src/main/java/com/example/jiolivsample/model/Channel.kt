/*
 * Describes a channel both as a Moshi JSON model and as a Room row in the channels table, keyed by
 * claim_id. The nullable fields are the ones its adapter lets be null or absent.
 */
package com.example.jiolivsample.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
@Entity(tableName = "channels") // Room annotation for database table
data class Channel(
    val tags: List<String>?,
    var subscription_count: Long,
    val username_updates: Int?,
    val isCreator: Boolean,
    val view_count: Long,
    val title: String,
    val name: String,
    val user_id: String,
    @PrimaryKey val claim_id: String, // Primary key
    val thumbnail: String,
    val created_at: String,
    val channel_category: String?,
    val banner: String?,
    val ownername: String
)
