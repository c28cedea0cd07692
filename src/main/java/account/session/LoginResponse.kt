/*
 * Gson model of the login reply; payload defaults to an empty SessionPayload rather than null.
 */
package account.session

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("payload")
    var payload: SessionPayload? = SessionPayload(),
)
