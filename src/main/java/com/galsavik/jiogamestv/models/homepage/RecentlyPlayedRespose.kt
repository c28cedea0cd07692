/*
 * Holds a page of recently played entries plus count and next/previous page strings.
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RecentlyPlayedRespose(
    @SerializedName("count")
    var count: Int? = null,
    @SerializedName("next")
    var next: String? = null,
    @SerializedName("previous")
    var previous: String? = null,
    @SerializedName("results")
    var results: ArrayList<RecentlyPlayed> = arrayListOf(),
    var cat_id : Int
)
