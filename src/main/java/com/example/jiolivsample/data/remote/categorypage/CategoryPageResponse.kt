/*
 * Holds one category page payload as three string lists plus the streamers; the JSON key prev_live
 * fills previousLivestreams.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryPageResponse(
    var videos: List<String>,
    var livestreams: List<String>,
    @param:Json(name = "prev_live") var previousLivestreams: List<String>,
    val streamers: List<StreamerResponse>
)
