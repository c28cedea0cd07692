/*
 * HistoryUris list plus optional next string, both defaulting when the JSON lacks them.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryData(
    @Json(name = "data")
    val data: List<HistoryUris> = arrayListOf(),
    @Json(name = "next")
    val next: String? = null
)
