/*
 * Holds one watch-later response read by Moshi; the JSON key "Watch Later" fills uris, and both
 * lists default to empty.
 */
package com.example.jiolivsample.watchLater.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchLaterUrisObject(
    @Json(name = "Watch Later") val uris: List<String>? = ArrayList(),
    @Json(name = "totalVideos") val totalVideos: List<String>? = ArrayList(),
    @Json(name = "totalVideoCount") val totalVideoCount: Int? = null
): Serializable
