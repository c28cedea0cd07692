/*
 * A row element whose position and string items may each be absent or null.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.squareup.moshi.JsonClass
import mapping.PositionProvider

@JsonClass(generateAdapter = true)
data class StaticRowElement(
    override val position: Int?,
    val items: List<String>?
) : PositionProvider
