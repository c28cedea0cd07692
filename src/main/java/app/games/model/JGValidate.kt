/*
 * JgValidate is a Room entity holding one token read from JSON under the key "token". Equality,
 * hashing and toString use only the token, so rows with different localId values but the same
 * token compare equal.
 */
package app.games.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
class JgValidate(
    @SerializedName("token")
    val token: String?
) {
    /**
     * Room fills this in on insert because autoGenerate treats 0 as "not yet assigned".
     */
    @PrimaryKey(autoGenerate = true)
    var localId = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JgValidate) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "JGValidate(token=$token)"
    }
}
