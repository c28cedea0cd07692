/*
 * Holds one category's details as an immutable value. Each constructor property maps one-to-one
 * onto the JSON key named in its annotation.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Serializable lets whole instances be passed through Java serialization.
 */
@JsonClass(generateAdapter = true)
data class CategoryDetails(
    @Json(name = "category_id") val category_id: String,
    @Json(name = "deep_link") val deep_link: String,
    @Json(name = "followers") val followers: Int,
    @Json(name = "image_id") val image_id: String,
    @Json(name = "name") val name: String,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "title") val title: String,
    @Json(name = "view_count") val view_count: Int
) : Serializable
