/*
 * Holds one showcase list of Category items with label, type and element_id; its position fulfils
 * the PositionProvider contract.
 */
package com.example.jiolivsample.model.showcaseConfig

import com.example.jiolivsample.model.Category
import com.squareup.moshi.JsonClass
import mapping.PositionProvider

@JsonClass(generateAdapter = true)
data class CategoryListElement(
    val label: String,
    override val position: Int,
    val type: String,
    val items: List<Category>,
    val element_id: String
) : PositionProvider
