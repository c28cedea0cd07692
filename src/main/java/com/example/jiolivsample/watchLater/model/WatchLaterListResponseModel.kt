/*
 * Holds an optional success flag, an optional error string and a data object that defaults to a
 * new WatchLaterUrisObject when absent.
 */
package com.example.jiolivsample.watchLater.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchLaterListResponseModel(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "data") val data: WatchLaterUrisObject? = WatchLaterUrisObject()
) : Serializable
