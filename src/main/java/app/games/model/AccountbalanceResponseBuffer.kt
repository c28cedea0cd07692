/*
 * Holds a balance response's status code plus a Gson-filled list of CurrentBalance entries.
 * Equality, hashing and text output use only statuscode, so the body list never affects them.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class AccountbalanceResponseBuffer(
    @SerializedName("statuscode")
    var statuscode: String? = null,
) {
    @SerializedName(value = "body")
    var body = mutableListOf<CurrentBalance>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountbalanceResponseBuffer) return false

        if (statuscode != other.statuscode) return false

        return true
    }

    override fun hashCode(): Int {
        return statuscode?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AccountbalanceResponseBuffer(statuscode=$statuscode)"
    }

}
