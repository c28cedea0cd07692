/*
 * Holds a Gson-read leaderboard payload: the leaders list, which starts empty, plus the current
 * user's nullable rank, score and favorite flag.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem

import java.io.Serializable

data class UserDetails(

	@SerializedName("leaders")
	var leaders: ArrayList<LeadersItem> = ArrayList(),

	@SerializedName("current_user_rank")
	var currentUserRank: Int? = null,

	@SerializedName("current_user_score")
	var currentUserScore: Int? = null,

	@SerializedName("is_favorite")
	var isFavorite: Boolean? = null

): Serializable
