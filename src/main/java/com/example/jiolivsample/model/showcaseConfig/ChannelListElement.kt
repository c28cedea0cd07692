/*
 * Holds one showcase list of Channel items with label, type and element_id; its position fulfils
 * the PositionProvider contract.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.example.jiolivsample.model.Channel
import com.squareup.moshi.JsonClass
import mapping.PositionProvider

@JsonClass(generateAdapter = true)
data class ChannelListElement(
    val label: String,
    override val position: Int,
    val type: String,
    val items: List<Channel>,
    val element_id: String
) : PositionProvider
