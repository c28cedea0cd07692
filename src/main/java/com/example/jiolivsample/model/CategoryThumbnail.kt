/*
 * Describes a category image by its image_id and list of sources, with its JSON adapter generated
 * by Moshi.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryThumbnail(
    val image_id: String,
    val sources: List<CategoryThumbnailSource>
)
