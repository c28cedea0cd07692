/*
 * Gson target for a swipe-card reply; callers read only the nullable responseBuffer, while status
 * stays private.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class AppEconomySwipeCardResponse(
    @SerializedName("status")private val status: String? = null,
    @SerializedName("responseBuffer") val responseBuffer: SwipeCardResponseBuffer?= null
)
