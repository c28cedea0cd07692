/*
 * Holds one game entry as parsed by Gson. Short JSON keys are mapped onto readable properties
 * through SerializedName. Two flags, payability and coming-soon, are typed Any because the value
 * may come as a boolean or a number; helper methods turn each into a plain Boolean. A
 * direct-purchase Pricing is derived from the flat SKU fields, and toGameData flattens the entry
 * into a GameData, using those helpers and filling defaults for nulls.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.homepage.Pricing
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor, and Gson
 * keeps these defaults for keys absent from the JSON. Properties without SerializedName, such as
 * eref_id, mainTitle and is_fav, are matched by their own names under Gson's default naming.
 */
data class Game(
    var eref_id: Int? = -1,
    var element_id: Int = -1,
    @SerializedName("id")
    var id: Int? = -1,
    @SerializedName("nm")
    var name: String? = "",
    @SerializedName("sdesc")
    var shortDescription: String? = null,
    @SerializedName("desc")
    var description: String? = null,
    @SerializedName("sup_cntrl_data")
    var supportedController: ArrayList<SupportedControllerData> = arrayListOf(),
    @SerializedName("v_id")
    var vendorId: Int? = null,
    @SerializedName("p_id")
    var publisherId: Int? = null,
    @SerializedName("v_nm")
    var vendorName: String? = null,
    @SerializedName("v_email")
    var vendorEmail: String? = null,
    @SerializedName("v_addr")
    var vendorAddress: String? = null,
    @SerializedName("v_ppcy")
    var vendorPrivacyPolicy: String? = null,
    @SerializedName("p_nm")
    var publisherName: String? = null,
    @SerializedName("p_email")
    var publisherEmail: String? = null,
    @SerializedName("p_addr")
    var publisherAddress: String? = null,
    @SerializedName("p_ppcy")
    var publisherPrivacyPolicy: String? = null,
    @SerializedName("cur")
    var currency: String? = null,
    @SerializedName("ty")
    var type: String? = null,
    @SerializedName("orient")
    var orientation: Int? = null,
    @SerializedName("arat")
    var ageRating: String? = null,
    @SerializedName("grat")
    var gameRating: String? = null,
    @SerializedName("perm")
    var permission: String? = null,
    @SerializedName("srk")
    var searchKeyword: String? = null,
    @SerializedName("gppcy")
    var gamePrivacyPolicy: String? = null,
    @SerializedName("crat")
    var createdAt: String? = null,
    @SerializedName("upat")
    var updatedAt: String? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("snotif")
    var sentNotification: Boolean? = null,
    @SerializedName("incl_ads")
    var includeAds: Boolean? = null,
    @SerializedName("incl_iap")
    var includeIap: Boolean? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("av_isz")
    var availableIconSizes: ArrayList<AvailableIconSize> = arrayListOf(),
    @SerializedName("ss")
    var screenshots: ArrayList<Screenshot> = arrayListOf(),
    @SerializedName("apksz")
    var apkSize: Int? = null,
    @SerializedName("gmplat")
    var gamePlatform: String? = null,
    @SerializedName("sfmapid")
    var storefrontMappingId: Int? = null,
    @SerializedName("scntrl")
    var isSoftController: Boolean? = null,
    @SerializedName("mplayer")
    var isMultiplayer: Boolean? = null,
    @SerializedName("lcoop")
    var lcoop: Boolean? = null,
    @SerializedName("gmode")
    var guestMode: Boolean? = null,
    @SerializedName("gpurl")
    var guestPlayUrl: Boolean? = null,
    @SerializedName("lpurl")
    var livePlayUrl: String? = null,
    @SerializedName("tviews")
    var totalViews: Int? = null,
    @SerializedName("vdurl")
    var videoUrl: String? = null,
    @SerializedName("c_id")
    var categoryId: Int? = null,
    @SerializedName("c_nm")
    var categoryName: String? = null,
    @SerializedName("c_desc")
    var categoryDescription: String? = null,
    @SerializedName("c_icon")
    var categoryIcon: String? = null,
    @SerializedName("cs_iurl")
    var categoryIconSearch: String? = null,
    @SerializedName("c_activate")
    var categoryActivate: Boolean? = null,
    @SerializedName("_head")
    var adSpotId: String? = null,

    @SerializedName("pkg")
    var jsonMemberPackage: String? = null,
    @SerializedName("vrcode")
    var versionCode: String? = null,
    @SerializedName("dnld_url")
    var downloadUrl: String? = null,
    @SerializedName("actu")
    var actu: Int? = null,
    @SerializedName("fsize")
    var fileSize: String? = null,
    @SerializedName("size")
    var size: String? = null,
    @SerializedName("apkmd5")
    var apkmd5: String? = null,
    @SerializedName("vr")
    var versionName: String? = null,
    @SerializedName("subs")
    var subscription: String? = null,
    @SerializedName("ispayable")
    var _ispayable: Any? = null,
    @SerializedName("ftrail")
    var freeTrial: Boolean? = null,
    @SerializedName("ftrail_lt")
    var freeTrialLimit: Int? = null,
    @SerializedName("coming_soon")
    var comingSoon: Any? = null,
    @SerializedName("rel_date")
    var releaseDate: String? = null,

    @SerializedName("rel_dt")
    var releaseDt: String? = null,
    @SerializedName("bnr")
    var banner: String? = null,
    @SerializedName("p_skuid")
    var pricingSkuId: String? = null,
    @SerializedName("p_skut")
    var pricingSkuType: String? = null,
    @SerializedName("p_price")
    var pricingAmount: String? = null,
    @SerializedName("reminder_status")
    var reminderStatus: Boolean? = null,
    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null,

    var mainTitle: String? = null,
    var isMoreCard: Boolean = false,
    var is_fav: Boolean = false

) : Serializable {

    fun isPayable(): Boolean {
        // Only a Boolean true or an Int equal to 1 counts as payable. For example, true gives
        // true, 1 gives true, 0 gives false, and null, a string or any other numeric type gives
        // false.
        return when (_ispayable) {
            is Boolean -> _ispayable == true
            is Int -> _ispayable == 1
            else -> false
        }
    }

    fun getIscomingsoon(): Boolean {
        // Uses the same rule as isPayable: only a Boolean true or an Int 1 yields true, and null
        // or any other type yields false.
        return when (comingSoon) {
            is Boolean -> comingSoon == true
            is Int -> comingSoon == 1
            else -> false
        }
    }

    // This getter keeps no state, so a new Pricing is built on every read from the current SKU
    // fields.
    val directPurchasePricing: Pricing?
        get() {
            return pricingSkuType?.let {
                // The SKU type is compared without regard to case. For example, "Direct" or
                // "DIRECT" gives a Pricing, while "subscription" gives null. A null pricingSkuType
                // also gives null, because the let block never runs.
                if (it.equals("direct", ignoreCase = true)) {
                    // A missing SKU id or amount becomes an empty string, and the type is kept in
                    // the casing it arrived in. For example, id null, type "Direct" and amount
                    // "49" give Pricing("", "Direct", "49").
                    Pricing(pricingSkuId ?: "", it, pricingAmount ?: "")
                } else null
            }
        }

    fun toGameData(): GameData {
        // The arguments are positional, so their order must match GameData's constructor. Nulls
        // are replaced as follows: id and categoryId become -1, name, downloadUrl, icon and
        // package become "", apkSize becomes 0, and releaseDate becomes a single space rather than
        // an empty string. The price comes from directPurchasePricing, so any SKU type other than
        // direct passes a null price.
        return GameData(
            id ?: -1,
            name ?: "",
            downloadUrl ?: "",
            icon ?: "",
            jsonMemberPackage ?: "",
            apkSize ?: 0,
            isPayable(),
            "",
            directPurchasePricing?.price,
            categoryId ?: -1,
            categoryName ?: "",
            releaseDate ?: " "
        )
    }
}
