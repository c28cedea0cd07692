package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of a game's "screenshots": an image, or a trailer when the url ends in ".mp4".
 */
data class ScreenshotItem(
    @SerializedName("id") val id: Int,
    @SerializedName(value = "url", alternate = ["image"]) val imageUrl: String?
) : Serializable
