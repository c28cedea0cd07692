/*
 * Describes one home menu entry as a Serializable data class mapped by Gson.
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only eref_id is required; id, name and game_count default to null, type to LibraryItem and
 * element_id to -1.
 */
data class HomeMenuItem(
    var eref_id: Int,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    var isMoreCard: Boolean = false,
    @SerializedName("game_count")
    var game_count: Int? = null,
    var type: HomeMenuType = HomeMenuType.LibraryItem,
    var element_id: Int = -1,
) : Serializable
