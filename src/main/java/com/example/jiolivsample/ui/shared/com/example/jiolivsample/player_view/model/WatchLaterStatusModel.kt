/*
 * Response envelope with a nullable success flag, error text and nested Data, read from the keys
 * success, error and data.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchLaterStatusModel(
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "error")
    val error: String?,
    @Json(name = "data")
    val data: Data?
)
