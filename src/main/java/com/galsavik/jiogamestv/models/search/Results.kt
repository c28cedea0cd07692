/*
 * Describes one game from a search as a single class that Gson fills from JSON and Room stores as
 * a table row. Each @SerializedName maps a JSON key to a property, and the property name becomes
 * the Room column, so package_name reads the JSON key "package" but is stored as package_name.
 * Being Serializable, it can be written with Java serialization, which also needs AvailableIcons
 * and Categories to be serializable.
 */
package com.galsavik.jiogamestv.models.search

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import java.io.Serializable

@Entity
data class Results(
    @PrimaryKey
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("short_description") val short_description: String,
    @SerializedName("description") val description: String,
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP")
    val result_shown : String,
    @SerializedName("currency") val currency: String,
    @SerializedName("type") val type: String?,
    @SerializedName("orientation") val orientation: Int?,
    @SerializedName("age_rating") val age_rating: String?,
    @SerializedName("permission") val permission: String?,
    @SerializedName("search_search_keywordword") val search_search_keywordword: String?,
    @SerializedName("game_privacy_policy") val game_privacy_policy: String?,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("updated_at") val updated_at: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("sent_notification") val sent_notification: Boolean?,
    @SerializedName("include_ads") val include_ads: Boolean?,
    @SerializedName("include_iap") val include_iap: Boolean,
    @SerializedName("live_play_url") val live_play_url: String?,
    @SerializedName("version_code") val version_code: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("total_views") val total_views: Int?,
    @SerializedName("package") val package_name: String?,
    @SerializedName("download_url") val download_url: String?,
    @SerializedName("apk_size") val apk_size: String?,
    @SerializedName("_head") val _head: String?,
    @SerializedName("is_payable") val is_payable: Boolean,
    @SerializedName("is_soft_controller") val is_soft_controller: Boolean,
    @SerializedName("is_multi_player") val is_multi_player: Boolean,
    @SerializedName("guest_mode") val guest_mode: Boolean,
    @SerializedName("game_platform") val game_platform: String?,
    @SerializedName("download_date") val download_date: String?,
    @SerializedName("available_icon_sizes") val available_icon_sizes: List<AvailableIcons>,
    @SerializedName("categories") var categories: ArrayList<Categories> = ArrayList(),
    @SerializedName("rel_date") var releaseDate: String? = null,
    @SerializedName("coming_soon") var comingSoon: Boolean? = null,
    var local_search_key: String = ""
) : Serializable
