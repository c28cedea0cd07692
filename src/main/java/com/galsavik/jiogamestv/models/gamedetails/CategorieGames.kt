/*
 * Describes one game entry as Gson reads it from JSON, with each property bound to its key through
 * @SerializedName. It nests a Game, a Storefront and lists of Categories, Pricing, AvailableIcons
 * and ScreenshotItem, so one parse fills the whole tree. Java serialization of an instance
 * succeeds only when every nested object is Serializable too.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.models.homepage.Pricing
import java.io.Serializable

/**
 * No property has a default, so Gson builds the object without calling this constructor: a missing
 * key leaves a reference property null despite its non-null type, and a number or boolean at 0 or
 * false. The JSON key "package" is bound to packages because package is a Kotlin keyword.
 */
data class CategorieGames(

    @SerializedName("id") val id: Int,
    @SerializedName("game") val game: Game,
    @SerializedName("storefront") val storefront: Storefront,
    @SerializedName("game_platform") val game_platform: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("is_payable") val is_payable: Boolean,
    @SerializedName("is_soft_controller") val is_soft_controller: Boolean,
    @SerializedName("is_multi_player") val is_multi_player: Boolean,
    @SerializedName("live_play_url") val live_play_url: String,
    @SerializedName("total_views") val total_views: Int,
    @SerializedName("active_users") val active_users: Int,
    @SerializedName("download_url") val download_url: String,
    @SerializedName("apk_size") val apk_size: Int,
    @SerializedName("file_size") val file_size: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("apk_md5") val apk_md5: String,
    @SerializedName("package") val packages: String,
    @SerializedName("version_code") val version_code: String,
    @SerializedName("version_name") val version_name: String,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("_head") val _head: String,
    @SerializedName("banner") val banner: String,
    @SerializedName("updated_at") val updated_at: String,
    @SerializedName("download_count") val download_count: Int,
    @SerializedName("categories") val categories: List<Categories>,
    @SerializedName("pricing") val pricing: List<Pricing>,
    @SerializedName("available_icon_sizes") val available_icon_sizes: List<AvailableIcons>,
    @SerializedName("screenshots") val screenshots: List<ScreenshotItem>,
    @SerializedName("profile_path") val profile_path: String


) : Serializable
