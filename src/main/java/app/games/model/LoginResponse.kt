/*
 * Login reply; status and detail both stay null when absent from the JSON.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("detail")
    val detail: String? = null
)
