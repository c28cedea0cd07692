/*
 * Reward tier model for a rank range, filled by Gson and passed between Android components as a
 * Parcelable. writeToParcel stores rankStart, rankEnd and percentage as flag-plus-value pairs,
 * then a size-prefixed list of Price entries, and createFromParcel must read them in that same
 * order.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Rewards(
    @SerializedName("rank_start")
    var rankStart: Int? = null,
    @SerializedName("rank_end")
    var rankEnd: Int? = null,

    @SerializedName("percentage")
    var percentage: Int? = null,
    @SerializedName("static_reward")
    var staticReward: ArrayList<Price> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (rankStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rankStart!!)
        }
        if (rankEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rankEnd!!)
        }
        if (percentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(percentage!!)
        }
        // The count lets the reader size the list and loop; each Price then writes its own fields
        // and flags.
        parcel.writeInt(staticReward.size)
        for (v in staticReward)
            v.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rewards) return false

        // All four fields take part, with staticReward compared element by element through Price
        // equals.
        if (rankStart != other.rankStart) return false
        if (rankEnd != other.rankEnd) return false
        if (percentage != other.percentage) return false
        if (staticReward != other.staticReward) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rankStart?.hashCode() ?: 0
        result = 31 * result + (rankEnd?.hashCode() ?: 0)
        result = 31 * result + (percentage?.hashCode() ?: 0)
        result = 31 * result + staticReward.hashCode()
        return result
    }

    override fun toString(): String {
        return "Rewards(rankStart=$rankStart, rankEnd=$rankEnd, percentage=$percentage, staticReward=$staticReward)"
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name on Rewards, which
     * the Android framework needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Rewards> {
        override fun createFromParcel(parcel: Parcel): Rewards {
            // The condition's readInt consumes the flag before the branch runs, so the value is
            // read only after a nonzero flag; rankStart 1, rankEnd 3 and a null percentage arrive
            // as ints 1, 1, 1, 3, 0.
            val rankStart = if (parcel.readInt() == 0) null else parcel.readInt()
            val rankEnd = if (parcel.readInt() == 0) null else parcel.readInt()
            val percentage = if (parcel.readInt() == 0) null else parcel.readInt()
            val staticRewardSize = parcel.readInt()
            val staticReward = ArrayList<Price>(staticRewardSize)
            // A size of 0 gives the empty range 0..-1, so no Price is read.
            for (i in 0..staticRewardSize - 1)
                staticReward.add(Price.CREATOR.createFromParcel(parcel))
            return Rewards(rankStart, rankEnd, percentage, staticReward)
        }

        override fun newArray(size: Int): Array<Rewards?> {
            return arrayOfNulls(size)
        }
    }
}
