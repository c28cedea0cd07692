/*
 * One subscribed channel. Each property name is also its JSON key, and all four strings are
 * required.
 */
package com.example.jiolivsample.data.remote.subscriptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ChannelSubscriptionResponse(
    val claim_id: String,
    val thumbnail: String,
    val title: String,
    val uri: String,
)
