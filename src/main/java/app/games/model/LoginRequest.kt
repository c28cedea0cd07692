/*
 * Request body whose mobile number Gson writes under the "mobile" key.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("mobile")
    var mobileNumber:String?= null
)
