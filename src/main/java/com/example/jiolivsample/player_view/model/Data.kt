/*
 * Moshi model for a record with name, status, _id, user_id, an integer __v, a list of Claims, and
 * modified_at and created_at strings. Every property is non-null and has no default.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data (
    @Json(name = "name")
    val name: String,

    @Json(name = "status")
    val status: String,

    @Json(name = "_id")
    val _id: String,

    @Json(name = "user_id")
    val user_id: String,

    @Json(name = "__v")
    val __v: Int,

    @Json(name = "claims")
    val claims: List<Claims>,

    @Json(name = "modified_at")
    val modified_at: String,

    @Json(name = "created_at")
    val created_at: String
)
