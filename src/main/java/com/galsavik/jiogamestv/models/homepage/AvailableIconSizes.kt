package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One icon size of a game in the home and recently-played rows.
 */
data class AvailableIconSizes(
    @SerializedName(value = "name", alternate = ["nm"]) var name: String? = null,
    @SerializedName(value = "image", alternate = ["img"]) var image: String? = null
) : Serializable
