/*
 * Holds four text fields that are all non-null, so the JSON must supply each one as a string;
 * implements java.io.Serializable.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VideoThumbnailSource(
    @Json(name = "claim_id")
    val claim_id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "sd_hash")
    val sd_hash: String,
    @Json(name = "size")
    val size: String
) : Serializable
