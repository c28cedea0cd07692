/*
 * Carries a nullable start and end number pair, mapped to the JSON keys start and end.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToHistoryJsonData(
    @Json(name = "start")
    val start: Double?,
    @Json(name = "end")
    val end: Double?
)
