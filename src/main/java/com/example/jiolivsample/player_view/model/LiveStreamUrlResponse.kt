/*
 * Holds the live stream URL reply: a success flag, an error message and a UrlData payload, each
 * null when absent.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveStreamUrlResponse(
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "error")
    var error: String? = null,
    @Json(name = "data")
    var data: UrlData? = null
)
