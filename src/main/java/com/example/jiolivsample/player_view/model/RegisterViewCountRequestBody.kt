/*
 * Request body carrying the claim_id string, which is required and non-null on both read and
 * write.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterViewCountRequestBody(
    @Json(name = "claim_id")
    val claim_id: String
)
