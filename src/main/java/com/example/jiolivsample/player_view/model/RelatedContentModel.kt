/*
 * Reply listing related content as strings alongside a success flag and an error. Every field is
 * mutable and defaults to null, and the class implements Serializable.
 */
package com.example.jiolivsample.player_view.model

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedContentModel(
    @Json(name = "success")
    var success: Boolean? = null,
    @Json(name = "error")
    var error: String? = null,
    @Json(name = "data")
    var data: List<String>? = null
) : Serializable
