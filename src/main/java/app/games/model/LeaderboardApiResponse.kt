/*
 * Gson target for a leaderboard response carrying contest details, a selfResult row and the
 * leaderBoard list of rows. Every other field is private, so outside code reads only those two,
 * though all fields still take part in equals, hashCode and toString.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor, so keys absent from
 * the JSON keep these defaults.
 */
data class LeaderboardApiResponse(
    @SerializedName("id")
    private val id: Int? = null,
    @SerializedName("max_participants")
    private val max_participants: Int? = null,
    @SerializedName("total_participants")
    private val total_participants: Int? = null,
    @SerializedName("game_name")
    private val game_name: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("square_thumbnail")
    private val squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail")
    private val landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail")
    private val portraitThumbnail: String? = null,
    @SerializedName("banner_four_three")
    private val bannerFourThree: String? = null,
    @SerializedName("banner_sixteen_nine")
    private val bannerSixteenNine: String? = null,
    @SerializedName("start_time")
    private val start_time: Long? = null,
    @SerializedName("end_time")
    private val end_time: Long? = null,
    @SerializedName("timestamp")
    private val timestamp: Long? = null,

    @SerializedName("self_result")
    val selfResult: LeaderboardItem? = null,

    @SerializedName("leader_board")
    val leaderBoard: ArrayList<LeaderboardItem> = arrayListOf(),
)
