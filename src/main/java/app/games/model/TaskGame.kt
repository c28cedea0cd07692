/*
 * Describes one playable game decoded by Gson: its id, name, play URL, orientation, and thumbnail
 * and banner strings.
 */
package app.games.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskGame(
    @SerializedName("game_id") var gameId: Int? = null,
    @SerializedName("game_name") var gameName: String? = null,
    @SerializedName("play_url") var playUrl: String? = null,
    @SerializedName("orientation") var orientation: Int? = null,
    @SerializedName("square_thumbnail") var squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail") var landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail") var portraitThumbnail: String? = null,
    @SerializedName("banner_four_three") var bannerFourThree: String? = null,
    @SerializedName("banner_sixteen_nine") var bannerSixteenNine: String? = null
) : Parcelable
