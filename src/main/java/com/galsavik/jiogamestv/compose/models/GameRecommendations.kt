package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.homepage.homeresponse.JgsNode
import java.io.Serializable
import java.util.ArrayList

/**
 * JgsNode is read from the literal key "<JGSNODE>". Without an annotation, games is matched by its
 * own field name.
 */
data class GameRecommendations(
    @SerializedName("<JGSNODE>")
    var JgsNode: ArrayList<JgsNode>? = arrayListOf(),
    var games: ArrayList<Game>? = arrayListOf()
) : Serializable
