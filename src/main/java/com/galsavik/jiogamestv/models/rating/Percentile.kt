package com.galsavik.jiogamestv.models.rating

import com.google.gson.annotations.SerializedName

/**
 * Holds an integer for each JSON key "1" to "5" through backtick-quoted property names, plus
 * total_count. Each stays null when its key is absent.
 */
data class Percentile(
        @SerializedName("1")
        var `1`: Int? = null,
        @SerializedName("2")
        var `2`: Int? = null,
        @SerializedName("3")
        var `3`: Int? = null,
        @SerializedName("4")
        var `4`: Int? = null,
        @SerializedName("5")
        var `5`: Int? = null,
        @SerializedName("total_count")
        var totalCount: Int? = null
)
