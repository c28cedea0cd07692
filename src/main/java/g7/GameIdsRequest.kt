package g7

import com.google.gson.annotations.SerializedName

/** The body of the manage-games lookup: the ids of the games the TV has downloaded. */
data class GameIdsRequest(@SerializedName("game_ids") val gameIds: List<String>)
