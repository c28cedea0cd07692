/*
 * Gson model for a streak reply, pairing a private status code with a UiTask body.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class StreakResponseBuffer(
    @SerializedName("statuscode") private val statuscode: String?,
    @SerializedName("body") val body: UiTask
)
