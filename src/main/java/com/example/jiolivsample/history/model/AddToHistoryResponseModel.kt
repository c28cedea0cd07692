/*
 * Add-to-history result; every field has a default, so missing JSON keys become false or null.
 */
package com.example.jiolivsample.history.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddToHistoryResponseModel(
    @Json(name = "success")
    val success: Boolean = false,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "data")
    val data: String? = null
) : Serializable
