/*
 * A list element of Video items, labelled by label, type and element_id strings. Every field is
 * required and non-null.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.example.jiolivsample.model.Video
import com.squareup.moshi.JsonClass
import mapping.PositionProvider

@JsonClass(generateAdapter = true)
data class VideoListElement(
    val label: String,
    override val position: Int,
    val type: String,
    val items: List<Video>,
    val element_id: String
) : PositionProvider
