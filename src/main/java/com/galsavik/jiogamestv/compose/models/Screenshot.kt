/*
 * Describes one Gson-mapped media entry, with is_video kept as a nullable string rather than a
 * boolean.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Screenshot(
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("is_video")
    var isVideo: String? = null,
    @SerializedName("thmbnl")
    var thumbNail: String? = null
) : Serializable
