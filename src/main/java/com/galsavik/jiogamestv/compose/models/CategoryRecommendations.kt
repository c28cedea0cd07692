/*
 * Holds JgsNode entries from the "<JGSNODE>" JSON key alongside a list of Game; each list starts
 * empty by default.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.homepage.homeresponse.JgsNode
import java.io.Serializable
import java.util.ArrayList

data class CategoryRecommendations(
    @SerializedName("<JGSNODE>") var JgsNode: ArrayList<JgsNode>? = arrayListOf(),
    var games: ArrayList<Game>? = arrayListOf()
) : Serializable
