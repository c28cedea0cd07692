/*
 * Holds a user's gamer name, thumbnail and full name, each mapped to a snake_case JSON key and
 * none nullable.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "gamer_name")
    val gamerName: String,
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "full_name")
    val fullName: String

)
