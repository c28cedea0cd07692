/*
 * Moshi-mapped pair of token strings; both are non-null, so the adapter treats either one missing
 * as an error.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Auth(
    @Json(name="authToken")
    val authToken: String,
    @Json(name="refreshToken")
    val refreshToken: String
)
