/*
 * Gson request envelope that sends fixed buffer_type and application_type defaults together with a
 * buffer payload the caller sets.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class AppEconomyRequest(
    @SerializedName("buffer_type")private val buffer_type: String = "Request",
    @SerializedName("application_type")private val application_type: String = "JioGames_Tournament"
){
    /**
     * Declared in the body, so Gson still serializes it, but equals, hashCode, copy and toString
     * ignore it; assign it after construction.
     */
    @SerializedName("buffer")var buffer: AppEconomyReqBuffer = AppEconomyReqBuffer("")
}
