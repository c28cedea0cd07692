/*
 * Gson model holding a single retry_timestamp string, with equality, hashing and text output all
 * based on that one field.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class RetryDetails {
    @SerializedName("retry_timestamp")
    var retryTimestamp:String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryDetails) return false

        if (retryTimestamp != other.retryTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        return retryTimestamp.hashCode()
    }

    override fun toString(): String {
        return "RetryDetails(retry_timestamp=$retryTimestamp)"
    }

}
