/*
 * Holds a relay URL and token, either of which may be null.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class Relayer(
    val url: String?,
    val token: String?
)
