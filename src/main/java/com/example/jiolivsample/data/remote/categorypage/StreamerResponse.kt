/*
 * Holds one streamer's channel URL and whether the user follows it.
 */
package com.example.jiolivsample.data.remote.categorypage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamerResponse(
    val channelUrl: String,
    val isFollowing: Boolean
)
