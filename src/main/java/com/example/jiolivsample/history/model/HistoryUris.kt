/*
 * Carries one history entry: optional uri, timestamp text and maximum watch time, each null when
 * absent.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryUris(
    @Json(name = "uri")
    val uri: String? = null,
    @Json(name = "timestamp")
    val timestamp: String? = null,
    @Json(name = "maxWatchTime")
    val maxWatchTime: Double? = null,
)
