/*
 * Holds an icon name and image, read by Gson from short JSON keys, and copies them into two other
 * icon models.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.models.homepage.AvailableIconSizes
import java.io.Serializable

data class AvailableIconSize(
    @SerializedName("nm") var name: String? = null,
    @SerializedName("img") var image: String? = null,
):Serializable{
    /**
     * Passes nulls through unchanged.
     */
    fun toAvailableIconSizes(): AvailableIconSizes {
        return AvailableIconSizes(
            name = name,
            image = image
        )
    }
    /**
     * Here a null name or image becomes an empty string instead.
     */
    fun toAvailableIcons(): AvailableIcons {
        return AvailableIcons(
            name = name ?: "",
            image = image ?: ""
        )
    }
}
