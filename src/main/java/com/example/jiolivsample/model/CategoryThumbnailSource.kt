/*
 * Holds one thumbnail variant: a size label and an image URL.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
data class CategoryThumbnailSource(
    val size: String,
    val url: String
)
