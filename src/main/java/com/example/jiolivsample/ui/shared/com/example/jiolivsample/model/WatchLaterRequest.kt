/*
 * Request body holding one required claim_id string, written under the key claim_id.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchLaterRequest(
    @Json(name = "claim_id")
    val claim_id: String
)
