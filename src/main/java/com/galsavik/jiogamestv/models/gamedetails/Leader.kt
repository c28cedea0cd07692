/*
 * Gson maps one leaderboard JSON entry onto these fields through the SerializedName keys, and
 * Serializable lets the whole entry pass through Java serialization.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Leader(
    @SerializedName("user_id") val user_id: String,
    @SerializedName("fname") val fname: String,
    @SerializedName("name") val name: String,
    @SerializedName("score") val score: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("profile_image") val profile_image: String
) : Serializable
