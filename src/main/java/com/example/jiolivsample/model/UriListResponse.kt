/*
 * Holds the list of URI strings read from a JSON object's "uris" field.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UriListResponse(
    @Json(name = "uris")
    val uris: List<String>
)
