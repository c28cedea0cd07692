/*
 * Prize template model that Gson fills from JSON and that crosses Android component boundaries as
 * a Parcelable. Its state is a set of strings, two nullable Int participant counts and three
 * lists: hostContribution, rewards and joiningFee. writeToParcel emits the fields in a fixed order
 * and CREATOR.createFromParcel reads them back in exactly that order, handing list elements to
 * Price and Rewards parceling. equals and hashCode cover all ten fields, so a template
 * round-tripped through a Parcel compares equal to its source when the nested types round-trip
 * equally.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PrizeDistributionTemplates(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("slots")
    var slots: String? = null,
    @SerializedName("max_participants")
    var maxParticipants: Int? = null,
    @SerializedName("min_participants")
    var minParticipants: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("host_contribution")
    var hostContribution: ArrayList<Price> = ArrayList(),
    @SerializedName("rewards")
    var rewards: ArrayList<Rewards> = ArrayList(),
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("join_fee")
    var joinFee: String? = null,
    @SerializedName("joining_fee")
    var joiningFee: ArrayList<Price> = ArrayList()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrizeDistributionTemplates) return false

        if (title != other.title) return false
        if (slots != other.slots) return false
        if (maxParticipants != other.maxParticipants) return false
        if (minParticipants != other.minParticipants) return false
        if (type != other.type) return false
        // List equality is element-wise and order-sensitive, relying on Price and Rewards equals.
        if (hostContribution != other.hostContribution) return false
        if (rewards != other.rewards) return false
        if (state != other.state) return false
        if (joinFee != other.joinFee) return false
        if (joiningFee != other.joiningFee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (slots?.hashCode() ?: 0)
        result = 31 * result + (maxParticipants?.hashCode() ?: 0)
        result = 31 * result + (minParticipants?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        // The list fields are non-null, so their hashes are taken directly without a null
        // fallback.
        result = 31 * result + hostContribution.hashCode()
        result = 31 * result + rewards.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (joinFee?.hashCode() ?: 0)
        result = 31 * result + joiningFee.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrizeDistributionTemplates(title=$title, slots=$slots, maxParticipants=$maxParticipants, minParticipants=$minParticipants, type=$type, hostContribution=$hostContribution, rewards=$rewards, state=$state, joinFee=$joinFee, joiningFee=$joiningFee)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(slots)
        // A 0 marks null; otherwise a 1 is followed by the value, so a maximum of 10 writes 1 then
        // 10.
        if (maxParticipants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxParticipants!!)
        }
        if (minParticipants == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minParticipants!!)
        }
        out.writeString(type)
        // Each list is prefixed with its size so the reader knows how many elements follow; the
        // elements are written back to back with no separators.
        out.writeInt(hostContribution.size)
        for (v in hostContribution)
            v.writeToParcel(out, flags)
        out.writeInt(rewards.size)
        for (v in rewards)
            v.writeToParcel(out, flags)
        out.writeString(state)
        out.writeString(joinFee)
        out.writeInt(joiningFee.size)
        for (v in joiningFee)
            v.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizeDistributionTemplates> =
            object : Parcelable.Creator<PrizeDistributionTemplates> {
                override fun createFromParcel(source: Parcel): PrizeDistributionTemplates {
                    val title = source.readString()
                    val slots = source.readString()
                    // Reads the presence flag first; only a nonzero flag means an Int value
                    // follows.
                    val maxParticipants: Int?
                    if (source.readInt() == 0) {
                        maxParticipants = null
                    } else {
                        maxParticipants = source.readInt()
                    }
                    val minParticipants: Int?
                    if (source.readInt() == 0) {
                        minParticipants = null
                    } else {
                        minParticipants = source.readInt()
                    }
                    val type = source.readString()
                    val hostContributionSize = source.readInt()
                    val hostContribution = ArrayList<Price>(hostContributionSize)
                    // The range 0..size-1 runs size times; a size of 0 gives the empty range
                    // 0..-1, so no Price is read, and a size of 2 consumes two Price records in
                    // order.
                    for (i in 0..hostContributionSize - 1)
                        hostContribution.add(Price.CREATOR.createFromParcel(source))
                    val rewardsSize = source.readInt()
                    val rewards = ArrayList<Rewards>(rewardsSize)
                    for (i in 0..rewardsSize - 1)
                        rewards.add(Rewards.CREATOR.createFromParcel(source))
                    // state and joinFee sit between the rewards list and joiningFee, matching the
                    // write order, so they are read only after every Rewards record is consumed.
                    val state = source.readString()
                    val joinFee = source.readString()
                    val joiningFeeSize = source.readInt()
                    val joiningFee = ArrayList<Price>(joiningFeeSize)
                    for (i in 0..joiningFeeSize - 1)
                        joiningFee.add(Price.CREATOR.createFromParcel(source))
                    // Positional arguments must match the constructor's parameter order; swapping
                    // title and slots, both String?, would still compile but mix the two values
                    // up.
                    return PrizeDistributionTemplates(
                        title,
                        slots,
                        maxParticipants,
                        minParticipants,
                        type,
                        hostContribution,
                        rewards,
                        state,
                        joinFee,
                        joiningFee
                    )
                }

                // Used by the framework when unparceling arrays of templates.
                override fun newArray(size: Int): Array<PrizeDistributionTemplates?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
