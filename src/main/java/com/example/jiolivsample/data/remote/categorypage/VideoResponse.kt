/*
 * Holds video URIs and a total video count, read from the keys uris and totalVideos.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoResponse(
    @Json(name = "uris") val uris: List<String>,
    @Json(name = "totalVideos") val totalVideos: Long
)
