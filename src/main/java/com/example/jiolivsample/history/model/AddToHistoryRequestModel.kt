/*
 * Moshi request body for adding to history: nullable claim_id and claim_name, plus a required
 * view_time list.
 */
package com.example.jiolivsample.history.model

import com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model.AddToHistoryJsonData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToHistoryRequestModel(
    @Json(name = "claim_id")
    val claimId: String?,
    @Json(name = "claim_name")
    val claimName: String?,
    @Json(name = "view_time")
    val viewTime: List<AddToHistoryJsonData>
)
