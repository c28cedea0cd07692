/*
 * UserTournamentRequest is a request body that Gson serializes with the keys self_participation,
 * type and game_name. The two constructor values are fixed. gameName can be set after
 * construction, and it is left out of equals, hashCode and toString.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class UserTournamentRequest(
    @SerializedName("self_participation")
    private val self_participation: Boolean,
    @SerializedName("type")
    private val type: String,
) {
    /**
     * Gson by default omits fields that are null, so no game_name key is written unless this is
     * set.
     */
    @SerializedName("game_name")
    var gameName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTournamentRequest) return false

        if (self_participation != other.self_participation) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // The Boolean counts as 1 or 0 before the type hash is mixed in. For example, true with
        // type "x" gives 31 * 1 + 120 = 151.
        var result = if (self_participation) 1 else 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserTournamentRequest(self_participation=$self_participation, type=$type)"
    }
}
