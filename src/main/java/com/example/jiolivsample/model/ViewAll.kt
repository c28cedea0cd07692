/*
 * Only element_type is non-null; element_id and navigate_to may be null.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewAll(
    val element_type: String,
    val element_id: String?,
    val navigate_to: String?
)
