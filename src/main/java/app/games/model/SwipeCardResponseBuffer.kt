package app.games.model

import com.google.gson.annotations.SerializedName

/**
 * The responseBuffer of a REWARD_ACCOUNT answer; its body is the reward card that was swiped.
 */
data class SwipeCardResponseBuffer(
    @SerializedName("statuscode") val statuscode: String? = null,
    @SerializedName("body") val swipeCard: SwipeCard? = null
)
