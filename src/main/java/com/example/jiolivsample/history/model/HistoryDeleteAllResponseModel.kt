/*
 * Delete-all history result: success defaults to false, error and data to null.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HistoryDeleteAllResponseModel(
    @Json(name = "success")
    val success: Boolean = false,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "data")
    val data: String? = null
)
