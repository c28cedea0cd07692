/*
 * Gson target for a streak-balance reply; callers read only the nullable responseBuffer, while
 * status stays private.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class AppEconomyStreakBalanceResponse(
    @SerializedName("status")private val status: String? = null,
    @SerializedName("responseBuffer") val responseBuffer: StreakResponseBuffer? = null
)
