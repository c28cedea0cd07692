/*
 * Gson body with snake_case keys. Fields default to null, and Gson's default serialization omits
 * null fields, so unset ones are not sent.
 */
package com.galsavik.jiogamestv.models.rating

import com.google.gson.annotations.SerializedName

data class RatingRequest(
        @SerializedName("game_id")
        var gameId: Int? = null,
        @SerializedName("rating")
        var rating: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("review")
        var review: String? = null,
        @SerializedName("rating_id")
        var ratingId: Int? = null
)
