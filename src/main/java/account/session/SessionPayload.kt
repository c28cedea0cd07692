/*
 * Holds the account session data read from JSON, with each property bound to its JSON key through
 * Gson's SerializedName. Every field is mutable and has a default, so an instance can be created
 * empty and filled in or changed after decoding.
 */
package account.session

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses. Keys missing from the JSON therefore keep these defaults, so the
 * list fields come back as empty lists rather than null.
 */
data class SessionPayload(
    @SerializedName("subscriber_id")
    var subscriberId: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("alias")
    var alias: String? = null,
    @SerializedName("gamer_name")
    var gamerName: String? = null,
    @SerializedName("full_name")
    var fullName: String? = null,
    @SerializedName("favorites")
    var favorites: ArrayList<String> = ArrayList(),
    @SerializedName("recently_played")
    var recentlyPlayed: ArrayList<String> = ArrayList(),
    @SerializedName("topics")
    var topics: ArrayList<String> = ArrayList(),
    @SerializedName("jwt_token")
    var jwtToken: String? = null,
    @SerializedName("cdn_dict")
    var cdnDict: CdnDict? = CdnDict(),
    @SerializedName("cdn_token")
    var cdnToken: String? = null,
    @SerializedName("token_expire")
    var tokenExpire: Int? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("email_verified")
    var emailVerified: Boolean? = null,
    @SerializedName("isPasswordSet")
    var isPasswordSet: Boolean? = null,
    @SerializedName("accepted_tnc_ver")
    var acceptedTncVer: String? = null,
    @SerializedName("accepted_disc_ver")
    var acceptedDiscVer: String? = null,
    @SerializedName("paid_games")
    var paidGames: ArrayList<String> = ArrayList(),
    @SerializedName("profile_image")
    var profileImage: String? = null,
    @SerializedName("psubid")
    var psubid: String? = null,
    @SerializedName("subscription_status")
    var subscriptionStatus: ArrayList<String> = ArrayList(),
)
