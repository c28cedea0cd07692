/*
 * Request body listing URLs to resolve, with two optional Boolean flags that default to true when
 * omitted.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveRequest(
    @Json(name = "urls")var urls: List<String>,
    @Json(name = "playurl")var playurl: Boolean? = true,
    @Json(name = "watchtime")var watchtime: Boolean? = true,
)
