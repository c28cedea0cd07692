/*
 * Holds seven text fields, each a String or null, even height and the two bitrates; every @Json
 * name matches its property name, and the class implements java.io.Serializable.
 */
package com.example.jiolivsample.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VideoSource(
    @Json(name = "_id")
    val _id: String?,
    @Json(name = "filename")
    val filename: String?,
    @Json(name = "filetype")
    val filetype: String?,
    @Json(name = "videoCodec")
    val videoCodec: String?,
    @Json(name = "height")
    val height: String?,
    @Json(name = "videoBitrate")
    val videoBitrate: String?,
    @Json(name = "audioBitrate")
    val audioBitrate: String?
) : Serializable
