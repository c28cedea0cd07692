/*
 * Carries one recommended game parsed from JSON, plus mutable local fields that callers can set
 * after the object is built.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendedGameItem(
    @SerializedName("game_id") val gameId: Int,
    @SerializedName("game_name") val gameName: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("available_icon_sizes") val available_icon_sizes: List<AvailableIcons>?,
    var isMoreCard: Boolean,
    var is_fav: Boolean,
    var eref_id: Int = -1,
    var element_id: Int = -1,
    @SerializedName("live_play_url") val live_play_url: String = ""
) : Serializable
