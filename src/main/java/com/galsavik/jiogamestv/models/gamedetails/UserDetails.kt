/*
 * Bundles a leaderboard with the current user's rank and score, reusing LeadersItem from the
 * leaderboards package.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem
import java.io.Serializable

data class UserDetails(
    @SerializedName("leaders") val leaders: List<LeadersItem>,
    @SerializedName("current_user_rank") val current_user_rank: Int,
    @SerializedName("current_user_score") val current_user_score: Int,
    @SerializedName("is_favorite") var is_favorite: Boolean
) : Serializable
