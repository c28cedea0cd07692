/*
 * Holds one recently played game entry as decoded from JSON by Gson, with most fields nullable so
 * that absent keys simply stay null. Each annotated property accepts either its long key or the
 * short key listed under alternate, and it is written back out under the long key. The unannotated
 * properties (eref_id, element_id, mainTitle, isMoreCard, is_fav) map by their own names. Being
 * Serializable lets a whole entry be passed as one object.
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.gamedetails.UserDetails
import java.io.Serializable

/**
 * Because eref_id has no default, the class has no no-argument constructor, so a Gson reflective
 * read skips the constructor and the Kotlin defaults are not applied. For example, element_id ends
 * as 0 rather than -1 when the key is missing, and categories can end as null despite its non-null
 * type. Java serialization of an instance succeeds only if Categories, AvailableIconSizes and
 * UserDetails are Serializable too. As a data class with var properties, equals and hashCode cover
 * every constructor property, so changing a field changes the hash of an entry already held in a
 * hash set or map.
 */
data class RecentlyPlayed(
    var eref_id:Int,
    var element_id:Int = -1,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName(value = "name", alternate = ["nm"])
    var name: String? = null,
    @SerializedName(value = "short_description", alternate = ["sdesc"])
    var shortDescription: String? = null,
    @SerializedName(value = "description", alternate = ["desc"])
    var description: String? = null,
    @SerializedName(value = "currency", alternate = ["cur"])
    var currency: String? = null,

    @SerializedName(value = "type", alternate = ["ty"])
    var type: String? = null,
    @SerializedName(value = "orientation", alternate = ["orient"])
    var orientation: String? = null,
    @SerializedName(value = "age_rating", alternate = ["arat"])
    var ageRating: String? = null,


    @SerializedName(value = "permission", alternate = ["perm"])
    var permission: String? = null,
    @SerializedName(value = "search_keyword", alternate = ["srk"])
    var searchKeyword: String? = null,
    @SerializedName(value = "game_privacy_policy", alternate = ["gppcy"])
    var gamePrivacyPolicy: String? = null,
    @SerializedName(value = "created_at", alternate = ["crat"])
    var createdAt: String? = null,

    @SerializedName(value = "updated_at", alternate = ["upat"])
    var updatedAt: String? = null,
    @SerializedName(value = "active")
    var active: Boolean? = null,
    @SerializedName(value = "sent_notification", alternate = ["snotif"])
    var sentNotification: Boolean? = null,
    @SerializedName(value = "include_ads", alternate = ["incl_ads"])
    var includeAds: Boolean? = null,


    @SerializedName(value = "include_iap", alternate = ["incl_iap"])
    var includeIap: Boolean? = null,
    @SerializedName(value = "live_play_url", alternate = ["lpurl"])
    var livePlayUrl: String? = null,
    @SerializedName(value = "banner", alternate = ["bnr"])
    var banner: String? = null,
    @SerializedName(value = "total_views", alternate = ["tviews"])
    var totalViews: Int? = null,

    @SerializedName(value = "download_url", alternate = ["dnld_url"])
    var downloadUrl: String? = null,
    @SerializedName(value = "apk_size", alternate = ["apksz"])
    var apkSize: Int? = null,
    @SerializedName(value = "is_payable", alternate = ["ispayable"])
    var isPayable: Boolean? = null,
    @SerializedName(value = "is_soft_controller", alternate = ["scntrl"])
    var isSoftController: Boolean? = null,

    @SerializedName(value = "is_multi_player", alternate = ["mplayer"])
    var isMultiPlayer: Boolean? = null,
    @SerializedName(value = "guest_mode", alternate = ["gmode"])
    var guestMode: Boolean? = null,
    @SerializedName(value = "guest_play_url", alternate = ["gpurl"])
    var guestPlayUrl: String? = null,

    @SerializedName(value = "icon")
    var icon: String? = null
    , @SerializedName(value = "video_url")
    var videoUrl: String? = null
    , @SerializedName(value = "game_platform", alternate = ["gmplat"])
    var gamePlatform: String? = null

    , @SerializedName(value = "package", alternate = ["pkg"])
    var package_name: String? = null
    ,
    @SerializedName("categories")
    var categories: ArrayList<Categories> = ArrayList(),

    @SerializedName("available_icon_sizes")
    var availableIconSizes: ArrayList<AvailableIconSizes> = ArrayList(),
    @SerializedName("reminder_status")
    var reminderStatus: Boolean? = null,
    @SerializedName("coming_soon")
    var comingSoon: Boolean? = null,

    @SerializedName("release_date")
    var releaseDate: String? = null

    , @SerializedName("category_id")
    var categoryId: String? = null
    , @SerializedName("user_details")
    var user_details: UserDetails? = null
    , @SerializedName("is_favorite")
    var isFavorite:Boolean? = null ,
    var mainTitle:String? = null
    ,var isMoreCard:Boolean = false
    ,var is_fav:Boolean = false
): Serializable {


}
