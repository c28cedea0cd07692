/*
 * Holds the like and dislike flags and counts read from JSON; every field is nullable, so absent
 * keys become null.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLikedResponse (
    @Json(name = "liked") val liked:Boolean?,
    @Json(name = "disliked") val disliked:Boolean?,
    @Json(name = "likes") val likes:Int?,
    @Json(name = "dislikes") val dislikes:Int?
)
