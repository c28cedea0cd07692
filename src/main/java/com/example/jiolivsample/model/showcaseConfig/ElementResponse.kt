/*
 * Describes one showcase element, mapping JSON keys element_name, element_id, element_view and
 * element_children to label, id, type and items; only items may be null.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElementResponse(
    @Json(name = "element_name")
    val label: String,
    @Json(name = "element_id")
    val id: String,
    @Json(name = "position")
    val position: Int,
    @Json(name = "element_view")
    val type:String,
    @Json(name = "element_children")
    val items: List<String>?)
