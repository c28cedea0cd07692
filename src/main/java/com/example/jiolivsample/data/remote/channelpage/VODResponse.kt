/*
 * Holds a VOD reply. The JSON key "videos" maps to urisList, and every field may be null or
 * absent.
 */
package com.example.jiolivsample.data.remote.channelpage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VODResponse(
    @Json(name = "videos")
    val urisList: List<String>?,

    @Json(name = "livestreams")
    val livestreams: List<String>?,

    @Json(name = "totalVideos")
    val totalVideos: Long?
)
