/*
 * Holds best and current score, a completion flag and a Price prize, decoded by Gson.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class ChallengeScoreResponse(
	@SerializedName("best_score") var bestScore: Int? = null,
	@SerializedName("completed") var completed: Boolean? = null,
	@SerializedName("current_score") var currentScore: Int? = null,
	@SerializedName("prize") var prize: Price? = Price()
)
