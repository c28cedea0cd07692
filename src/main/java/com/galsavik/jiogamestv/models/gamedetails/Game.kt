package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.search.Vendor
import java.io.Serializable

/**
 * The "game" object of a game's details (GameDetails.game, CategorieGames.game): the title's own
 * facts, apart from its store listing.
 */
data class Game(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("orientation") val orientation: Int,
    @SerializedName("age_rating") val age_rating: String?,
    @SerializedName("game_rating") val game_rating: String?,
    @SerializedName("active") val active: Boolean,
    @SerializedName("vendor") val vendor: Vendor,
    @SerializedName("supported_controller") val supported_controller: List<SupportedController>?,
    @SerializedName("free_trail") val free_trail: Boolean,
    @SerializedName("free_trail_limit") val free_trail_limit: Int,
    @SerializedName("include_ads") val include_ads: Boolean,
    @SerializedName("include_iap") val include_iap: Boolean,
    @SerializedName("package") val jsonMemberPackage: String?,
    @SerializedName("download_url") val downloadUrl: String?
) : Serializable
