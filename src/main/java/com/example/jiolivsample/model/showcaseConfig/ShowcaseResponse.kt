/*
 * Holds the parsed showcase payload: its JSON "children" array becomes the templates list.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowcaseResponse(
    @Json(name = "children")
    val templates: List<TemplateResponse>
)
