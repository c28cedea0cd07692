/*
 * One page of a game list: a total count, next and previous strings, and the games.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName

data class GameListResponse(
    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("next")
    var next: String? = null,

    @SerializedName("previous")
    var previous: String? = null,

    @SerializedName("results")
    var games: ArrayList<Game> = arrayListOf(),
    var cat_id: Int
)
