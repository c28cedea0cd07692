/*
 * Channel record read from JSON: claim_id, name, title and both counts are required, while tags
 * and thumbnail may be absent or null. Implements Serializable.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SigningChannel(
    @Json(name = "claim_id") val claim_id: String,
    @Json(name = "name") val name: String,
    @Json(name = "subscription_count") val subscription_count: Int,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "title") val title: String,
    @Json(name = "view_count") val view_count: Int
) : Serializable
