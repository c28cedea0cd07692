/*
 * Request body model serialized by Gson, carrying an identifier field plus an optional policy id
 * and a start and end index range.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

class AppEconomyBody(
    @SerializedName("M@AID")
    private val MaAID: String = "M@SID"
) {
    @SerializedName("op_type")
    private val op_type: String? = null

    @SerializedName("policy_id")
    var policyId: String? = null

    @SerializedName("start_Index")
    var startIndex: Int? = null

    @SerializedName("end_Index")
    var endIndex: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppEconomyBody) return false

        // Identity rests on MaAID alone; policyId, startIndex and endIndex are ignored by equals,
        // hashCode and toString.
        if (MaAID != other.MaAID) return false

        return true
    }

    override fun hashCode(): Int {
        return MaAID.hashCode()
    }

    override fun toString(): String {
        return "AppEconomyBody(MaAID=$MaAID)"
    }

}
