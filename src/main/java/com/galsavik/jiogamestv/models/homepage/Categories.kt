package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A category of a recently-played game (RecentlyPlayed.categories).
 */
data class Categories(
    @SerializedName("id") var id: Int = -1,
    @SerializedName("name") var name: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("icon_search") var icon_search: String = "",
    @SerializedName("activate") var activate: Boolean = false,
    @SerializedName("position") var position: Int = -1
) : Serializable
