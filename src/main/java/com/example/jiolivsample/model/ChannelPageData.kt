package com.example.jiolivsample.model

/**
 * What the channel page shows: the channel and its top live streams, videos and live streams.
 */
data class ChannelPageData(
    val channel: Channel? = null,
    val topStreams: List<Video>? = emptyList(),
    val popularVideos: List<Video>? = emptyList(),
    val streams: List<Video>? = emptyList()
)
