/*
 * Holds one home-page section parsed by Gson: unannotated snake_case properties match JSON keys by
 * name, @SerializedName maps the rest, and each optional feed may stay null.
 */
package com.galsavik.jiogamestv.models.homepage

import androidx.annotation.Keep
import androidx.compose.runtime.Stable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.compose.models.GameListResponse
import com.galsavik.jiogamestv.models.homepage.homeresponse.JgsNode

import java.util.ArrayList

@Keep
@Stable
data class HomeResponseModel(
    val view_type: Int,
    var element_type: String = "",
    var element_name: String = "",
    val element_order: Int,
    var element_id: String,
    var details: List<DetailsModel>?,
    var description : String?= "",
    var bg_image: String,
    var userRecommendations: RecommendedGame? = null,
    var recentlyPlayedList: ArrayList<RecentlyPlayed>? = null,
    var homeMenuList: ArrayList<HomeMenuItem>? = null,
    var eref_id: Int = 0,
    @SerializedName("bg_hex_code")
    var bgHexCode: String? = null,
    @SerializedName("<JGSNODE>")
    var jgsNode: ArrayList<JgsNode>? = ArrayList(),
    var jgsData: GameListResponse? = null,
    var jgsfData: RecentlyPlayedRespose? = null,
    val ip_type: String? = "",
    val category_id: String? = "") {

    /**
     * Declared in the body, so copy(), equals(), hashCode() and toString() ignore it.
     */
    var cloud_whitelist: JsonObject? = null

    /**
     * The private setter blocks Kotlin callers, but Gson writes the backing field by reflection,
     * so JSON can still set it.
     */
    var see_all: Boolean = false
        private set
}
