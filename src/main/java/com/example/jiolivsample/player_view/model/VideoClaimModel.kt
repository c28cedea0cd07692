/*
 * Holds an optional success flag, optional error text and an optional map from string keys to
 * Video objects; every field defaults to null.
 */
package com.example.jiolivsample.player_view.model

import com.example.jiolivsample.model.Video
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoClaimModel(

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "error")
    val error: String? = null,

    @Json(name = "data")
    val data: Map<String, Video>? = null,
)
