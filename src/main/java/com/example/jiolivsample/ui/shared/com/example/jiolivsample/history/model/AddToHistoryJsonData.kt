package com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model

import n6.Json
import n6.JsonClass

/**
 * Both fields are nullable, so a missing or null key decodes to null.
 */
@JsonClass(generateAdapter = true)
data class AddToHistoryJsonData(
    @Json(name = "start")
    val start: Double?,
    @Json(name = "end")
    val end: Double?
)
