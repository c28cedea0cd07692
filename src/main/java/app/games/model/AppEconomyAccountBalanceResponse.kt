/*
 * Top-level balance reply: a status string wrapping an optional AccountbalanceResponseBuffer, with
 * value equality over both fields.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class AppEconomyAccountBalanceResponse(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("responseBuffer")
    var responseBuffer: AccountbalanceResponseBuffer? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppEconomyAccountBalanceResponse) return false

        if (status != other.status) return false
        // Delegates to AccountbalanceResponseBuffer.equals, which compares only statuscode, so
        // replies whose balance lists differ still count as equal here.
        if (responseBuffer != other.responseBuffer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        // Standard 31-multiplier mix of the two field hashes, where a null field contributes 0.
        result = 31 * result + (responseBuffer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppEconomyAccountBalanceResponse(status=$status, responseBuffer=$responseBuffer)"
    }
}
