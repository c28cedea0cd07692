package app.games.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A game as a showcase row lists it (arena games, recently played); handed to the game page as
 * the ARENA_ITEM extra.
 */
@Parcelize
data class GameSummary(
    @SerializedName("id") val gameId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("play_url") val playUrl: String? = null,
    @SerializedName("landscape_thumbnail") val landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail") val portraitThumbnail: String? = null
) : Parcelable
