/*
 * Wraps the user_recommendation JSON array as a list of recommended game items.
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

data class RecommendedGame(
    @SerializedName("user_recommendation") val userRecommendations: List<RecommendedGameItem>
)
