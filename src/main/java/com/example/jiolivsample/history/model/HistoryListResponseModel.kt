/*
 * Carries a history list response: optional success flag, error text and HistoryData payload, each
 * defaulting to null.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryListResponseModel(
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "data")
    val data: HistoryData? = null,
)
