package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so reading fails if either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class WatchLaterRequestBody(
    @Json(name = "name") val name: String,
    @Json(name = "claim_id") val claim_id: String
)
