/*
 * Gson target for one listing entry, wrapping a nested Game and Categories with media URLs,
 * pricing, views and install details. Every property has a default, so keys missing from the JSON
 * keep those defaults.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class Games(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("game") var game: Game? = Game(),
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("available_icon_sizes") var availableIconSizes: ArrayList<String> = arrayListOf(),
    @SerializedName("game_platform") var gamePlatform: String? = null,
    @SerializedName("pricing") var pricing: ArrayList<Pricing> = arrayListOf(),
    @SerializedName("live_play_url") var livePlayUrl: String? = null,
    @SerializedName("total_views") var totalViews: Int? = null,
    @SerializedName("categories") var categories: Categories? = Categories(),
    @SerializedName("_head") var Head: String? = null,
    @SerializedName("package") var packageName: String? = null,
    @SerializedName("download_url") var downloadUrl: String? = null,
    @SerializedName("banner") var banner: String? = null,
    @SerializedName("game_type") var gameType: String? = null,

    )
