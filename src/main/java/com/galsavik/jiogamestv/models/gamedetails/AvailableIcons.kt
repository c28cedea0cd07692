/*
 * Pairs a named icon size with its image string, read from JSON by Gson and Java-serializable.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AvailableIcons(
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String
) : Serializable
