/*
 * Nullable claim_id and status pair, filled from the same-named JSON keys, either of which may be
 * absent.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "claim_id")
    val claim_id: String?,
    @Json(name = "status")
    val status: Boolean?
)
