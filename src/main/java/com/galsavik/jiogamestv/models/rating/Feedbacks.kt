package com.galsavik.jiogamestv.models.rating

import com.google.gson.annotations.SerializedName

/**
 * Gson model for one rating entry, mapping snake_case JSON keys to properties. Every parameter has
 * a default, so Kotlin generates a no-arg constructor. When the percentile key is absent, it stays
 * an empty Percentile rather than null.
 */
data class Feedbacks(
        @SerializedName("rating")
        var rating: Int? = null,
        @SerializedName("title")
        var title: String?= null,
        @SerializedName("review")
        var review: String?= null,
        @SerializedName("user_name")
        var userName: String?= null,
        @SerializedName("store_id")
        var storeId: Int? = null,
        @SerializedName("updated_at")
        var updatedAt: String?= null,
        @SerializedName("rating_id")
        var ratingId: Int? = null,
        @SerializedName("net_rating")
        var netRating: Double?= null,
        @SerializedName("percentile")
        var percentile: Percentile? = Percentile()
)
