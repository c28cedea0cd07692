/*
 * Gson model for a CDN token and its expiry, read from snake_case keys.
 */
package account.session

import com.google.gson.annotations.SerializedName

data class CdnDict(
    @SerializedName("cdn_token")
    var cdnToken: String? = null,
    @SerializedName("token_expire")
    var tokenExpire: Int? = null,
)
