/*
 * Generic wrapper holding a success flag, an error message and a payload of type T.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseEnvelope<out T>(
    @Json(name = "success") val success: Boolean?,
    @Json(name = "error") val error: String?,
    @Json(name = "data") val data: T
)
