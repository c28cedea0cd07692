/*
 * Top-level Gson model that joins game-play provider config and feedback config, with a mutable
 * lastsynctime that starts at 0.
 */
package app.cloud.config

import com.google.gson.annotations.SerializedName
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack

data class JioGamesCloudHandler(
    @SerializedName("game_play")
    val gamePlay: CloudGamePlay = CloudGamePlay(),
    @SerializedName("game_play_feedback")
    val gamePlayFeedback: FeedBack = FeedBack(),
    var lastsynctime: Long? = 0

)
