/*
 * Holds a claim id, a claim name and a liked flag, all required and non-null, under JSON keys of
 * the same names.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLikeRequestBody(

    @Json(name = "claim_id")
    val claim_id: String,

    @Json(name = "claim_name")
    val claim_name: String,

    @Json(name = "liked")
    val liked: Boolean,
)
