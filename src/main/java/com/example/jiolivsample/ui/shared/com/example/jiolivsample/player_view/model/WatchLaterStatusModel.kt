package com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model

import n6.Json
import n6.JsonClass

/**
 * All three fields are nullable, so a partial response still decodes.
 */
@JsonClass(generateAdapter = true)
data class WatchLaterStatusModel(
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "error")
    val error: String?,
    @Json(name = "data")
    val data: Data?
)
