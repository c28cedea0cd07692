package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The category a game is listed in (Categories.category).
 */
data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
) : Serializable
