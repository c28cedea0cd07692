package com.galsavik.jiogamestv.models.rating

import com.google.gson.annotations.SerializedName

/**
 * One page of reviews from /api/v1/ratings/review, with the game's net rating, its star counts
 * and the signed-in user's own review (null when the user has not rated the game).
 */
data class RatingResponse(
        @SerializedName("net_rating")
        var netRating: Double? = null,
        @SerializedName("percentile")
        var percentile: Percentile? = Percentile(),
        @SerializedName("user_feedback")
        var userFeedback: UserFeedback? = null,
        @SerializedName("feedbacks")
        var feedbacks: ArrayList<Feedbacks> = arrayListOf()
)
