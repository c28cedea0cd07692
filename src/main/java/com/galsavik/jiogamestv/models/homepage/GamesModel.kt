/*
 * Holds one game entry mapped by Gson, with the JSON key "package" read into package_name, and
 * Serializable so instances can go through Java serialization.
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Icon sizes and both multiplayer flags have Kotlin defaults: an empty list and false.
 */
data class GamesModel(
    val id: Int,
    val game: GameModel,
    val game_platform: String,
    val live_play_url: String,
    @SerializedName("package")
    val package_name: String,
    val categories: CategoryModel,
    var available_icon_sizes: List<GameIconModel> = arrayListOf(),
    @SerializedName("is_multi_player")
    var is_multi_player: Boolean = false,
    @SerializedName("local_co_op")
    var local_co_op: Boolean = false
) :
    Serializable
