/*
 * Holds a success flag that defaults to false when absent, plus optional error and data strings,
 * mapped by Moshi and Serializable.
 */
package com.example.jiolivsample.watchLater.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchLaterDeleteAllResponseModel(
    @Json(name = "success") val success: Boolean = false,
    @Json(name = "error") val error: String? = null,
    @Json(name = "data") val data: String? = null
) : Serializable
