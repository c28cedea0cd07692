/*
 * Describes a maintenance notice in configuration JSON: an enabled flag defaulting to false, plus
 * end time, image and message strings.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Maintenance(
    @param:Json(name = "enabled") var enabled: Boolean? = false,
    @param:Json(name = "end_time") var end_time: String? = null,
    @param:Json(name = "img") var img: String? = null,
    @param:Json(name = "message") var message: String? = null,
)
