/*
 * Moshi request body carrying one claim_id, serialized as a JSON object with that single key.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckIsVideoLikedRequestBody(
        @Json(name = "claim_id")
        val claim_id: String
)
