/*
 * Moshi model for one claim entry: an unwatched flag, its claim_id and an added_at string, all
 * non-null.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Claims (
    @Json(name = "unwatched")
    val unwatched: Boolean,

    @Json(name = "claim_id")
    val claim_id: String,

    @Json(name = "added_at")
    val added_at: String
)
