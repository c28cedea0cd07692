/*
 * Gson model for a streak with its current length, a private bonus length and the current streak
 * entries.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class Streak(
    @SerializedName("curr_streak_length")
    val currStreakLength: Int,
    @SerializedName("bonus_streak_length")private val bonus_streak_length: Int,
    @SerializedName("curr_streak") val currStreak: List<CurrentStreak>
)
