/*
 * Holds the game-detail payload that Gson fills from JSON keys, and turns it into a flat GameData
 * with toGameData. Nested objects default to empty instances rather than null, so a GameDetail
 * built without them still has objects to read. The class and its nested types shown here
 * implement java.io.Serializable, so a GameDetail can be written out with Java serialization.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GameDetail(
    @SerializedName("game")
    var game: Game = Game(),

    @SerializedName("network_ip")
    var networkIp: String? = null,

    @SerializedName("ip_type")
    var ipType: String? = null,

    @SerializedName("user_details")
    var userDetails: UserDetails? = UserDetails(),

    @SerializedName("game_play_details")
    var gamePlayDetails: GamePlayDetails? = GamePlayDetails(),

    @SerializedName("purchase_status")
    var purchaseStatus: String? = null,

    @SerializedName("user_subscription")
    var userSubscription: UserSubscription? = UserSubscription(),

    @SerializedName("played_count")
    var playedCount: Int? = null,

    @SerializedName("user_rating")
    var userRating: Int? = null,

    @SerializedName("can_rate_now")
    var canRateNow: Boolean? = null,

    @SerializedName("cat_games")
    var categoryGames: CategoryGames? = CategoryGames(),

    @SerializedName("game_recom")
    var gameRecommendations: GameRecommendations? = GameRecommendations(),

    @SerializedName("cat_recom")
    var categoryRecommendations: CategoryRecommendations? = CategoryRecommendations()
) : Serializable {
    fun toGameData(): GameData {
        // Arguments are positional, so their order must match GameData's constructor. Missing ids
        // and category become -1, text becomes empty, and size becomes 0, but a missing release
        // date becomes a single space. Purchase status and price stay nullable; the price is null
        // when directPurchasePricing is absent.
        return GameData(
            game.id ?: -1,
            game.name ?: "",
            game.downloadUrl ?: "",
            game.icon ?: "",
            game.jsonMemberPackage ?: "",
            game.apkSize ?: 0,
            game.isPayable(),
            purchaseStatus,
            game.directPurchasePricing?.price,
            game.categoryId ?: -1,
            game.categoryName ?: "",
            game.releaseDate ?: " "
        )
    }
}
