/*
 * Reply to a view-count registration: success is required, while error and data may be null or
 * absent.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterViewCountResponseBody(
    @Json(name = "success")
    val success: Boolean,
    @Json(name = "error")
    val error: String?,
    @Json(name = "data")
    val data: String?
)
