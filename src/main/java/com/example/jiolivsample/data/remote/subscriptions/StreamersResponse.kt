/*
 * Follow status for one channel URL. The JSON key isFollowing comes straight from the property
 * name.
 */
package com.example.jiolivsample.data.remote.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamersResponse(
    @Json(name = "channelUrl")
    val channelUrl: String,
    val isFollowing: Boolean,
)
