package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Carries the total play-session value as a String; it stays null when the key is absent.
 */
data class GamePlayDetails(
    @SerializedName(value = "total_game_play_session")
    var totalGamePlaySession: String? = null
) : Serializable
