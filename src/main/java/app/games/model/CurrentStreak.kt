/*
 * Describes one streak day: its reward type, position, claim state, timestamp and two lists of
 * reward balances, plus a local isToday marker. The secondary constructor reads a parcel in
 * exactly the order writeToParcel writes it. Each list element is handed to CurrentBalance's own
 * parcel format, so both sides must change together.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentStreak(
    @SerializedName("reward_type")
    val rewardType: String,
    @SerializedName("streak_num")
    val streakNum: Int = 0,
    @SerializedName("is_claimed")
    val isClaimed: Boolean = false,
    @SerializedName("timestamp")
    val timestamp: String = "",
    @SerializedName("max_reward_value")
    val maxRewardValue: List<CurrentBalance> = ArrayList(),
    @SerializedName("value")
    val value: List<CurrentBalance>? = ArrayList(),

    var isToday: Boolean = false
) : Parcelable{

    /**
     * rewardType and timestamp are non-null, so writeToParcel always writes real strings and the
     * !! assertions hold for parcels this class produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        mutableListOf<CurrentBalance>().apply {
            repeat(parcel.readInt()) {
                add(CurrentBalance.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) {
            mutableListOf<CurrentBalance>().apply {
                repeat(parcel.readInt()) {
                    add(CurrentBalance.createFromParcel(parcel))
                }
            }
        } else null,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardType)
        parcel.writeInt(streakNum)
        parcel.writeInt(if (isClaimed) 1 else 0)
        parcel.writeString(timestamp)
        // A list is written as a count followed by each element, and the reader repeats that many
        // CurrentBalance reads. An empty list writes just 0.
        parcel.writeInt(maxRewardValue.size)
        maxRewardValue.forEach {
            it.writeToParcel(parcel, flags)
        }
        // value may be null, so it gets an extra flag before its count. Null writes 0, while an
        // empty list writes 1 then 0, which keeps the two cases distinct.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value.size)
            value.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // isToday is written last, so the constructor reads it after both lists.
        parcel.writeInt(if (isToday) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "CurrStreak(reward_type=" + rewardType + ", streak_num=" + streakNum + ", is_claimed=" + isClaimed +
                ", timestamp=" + timestamp + ", max_reward_value=" + maxRewardValue + ", value=" + value +
                ", isToday=" + isToday + ")"
    }

    companion object CREATOR : Parcelable.Creator<CurrentStreak> {
        override fun createFromParcel(parcel: Parcel): CurrentStreak {
            return CurrentStreak(parcel)
        }

        override fun newArray(size: Int): Array<CurrentStreak?> {
            return arrayOfNulls(size)
        }
    }
}
