package app.games.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a GET_REWARD_STREAK answer: the user's daily reward streak.
 */
data class UiTask(
    @SerializedName("streak") val streak: Streak? = null
)
