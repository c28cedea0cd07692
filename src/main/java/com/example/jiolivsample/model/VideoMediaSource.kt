/*
 * Holds one media source's name, resolution and url, all nullable; Moshi reads it and Java can
 * serialize it.
 */
package com.example.jiolivsample.model

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoMediaSource(
  @Json(name = "name") val name: String?,
  @Json(name = "resolution") val resolution: String?,
  @Json(name = "url") val url: String?,
) : Serializable
