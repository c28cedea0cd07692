/*
 * A showcase template. Its JSON "template_name" becomes label, "template_children" becomes
 * elements, and position is a required integer.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateResponse(
    @Json(name = "template_name")
    val label: String,

    @Json(name = "position")
    val position: Int,

    @Json(name = "template_children")
    val elements: List<ElementResponse>?
)
