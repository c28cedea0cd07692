package com.galsavik.jiogamestv.models.rating

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's own review of a game, as the rating list returns it.
 */
data class UserFeedback(
        @SerializedName("rating")
        var rating: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("review")
        var review: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("rating_id")
        var ratingId: Int? = null
)
