/*
 * Pairs a list of JgsNode entries, read by Gson from the "<JGSNODE>" key, with a list of Game,
 * both defaulting to empty.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.homepage.homeresponse.JgsNode
import java.io.Serializable
import java.util.ArrayList

data class CategoryGames(
    @SerializedName("<JGSNODE>") var JgsNode: ArrayList<JgsNode>? = arrayListOf(),
    var games: ArrayList<Game>? = arrayListOf()
) : Serializable
