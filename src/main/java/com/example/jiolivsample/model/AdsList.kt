/*
 * Moshi-mapped, Serializable record of one ad entry; every field is nullable, so a missing or null
 * key yields null rather than an error.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AdsList(
    @Json(name = "package_name")
    val package_name: String?,
    @Json(name = "adspot_id")
    val adspot_id: String?,
    @Json(name = "zonekey")
    val zonekey: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "roll_type")
    val roll_type: String?
) : Serializable
