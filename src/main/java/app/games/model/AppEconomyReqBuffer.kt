/*
 * Request wrapper that pairs a request_type string with a mutable AppEconomyBody under the "Body"
 * key; equality, hashing and text output use request_type only.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class AppEconomyReqBuffer(
    @SerializedName("request_type")
    private val request_type: String
) {
    /**
     * Each instance gets its own body object, which callers fill through its policyId and index
     * setters.
     */
    @SerializedName("Body")
    var body = AppEconomyBody("")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppEconomyReqBuffer) return false

        if (request_type != other.request_type) return false

        return true
    }

    override fun hashCode(): Int {
        return request_type.hashCode()
    }

    override fun toString(): String {
        return "AppEconomyReqBuffer(request_type=$request_type)"
    }

}
