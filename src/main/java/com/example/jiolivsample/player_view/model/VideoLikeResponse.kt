/*
 * Holds a required success flag, an optional error string and a required VideoLikedResponse
 * payload under data.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLikeResponse(

    @Json(name = "success")
    val success: Boolean,

    @Json(name = "error")
    val error: String?,

    @Json(name = "data")
    val data: VideoLikedResponse,
)
