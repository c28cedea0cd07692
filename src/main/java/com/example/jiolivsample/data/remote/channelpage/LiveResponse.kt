/*
 * Holds a live-channel reply: a map from string keys to string lists, plus a total video count.
 */
package com.example.jiolivsample.data.remote.channelpage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveResponse(
    @Json(name = "uris")
    val uris: Map<String, List<String>>,

    @Json(name = "totalVideos")
    val totalVideos: Long,
)
