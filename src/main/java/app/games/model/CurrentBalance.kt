/*
 * Pairs a currency type name with an optional integer amount, parsed from JSON and passed as a
 * Parcelable. The amount carries a presence flag so that null survives the round trip.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentBalance(
    @SerializedName("currency_type")
    val currencyType: String? = null,
    @SerializedName("currency_value")
    val currencyValue: Int? = null
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyType)
        // A null value is written as a single 0; otherwise a 1 flag followed by the value.
        val valueOrZero = if (currencyValue==null){ 0 } else { parcel.writeInt(1); currencyValue }

        parcel.writeInt(valueOrZero)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrentBalance> {
        /**
         * The first int is the flag. A 0 gives null without reading further; otherwise the next
         * int is the amount, so 1 then 0 restores an amount of 0 rather than null.
         */
        override fun createFromParcel(parcel: Parcel): CurrentBalance {
            return CurrentBalance(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CurrentBalance?> {
            return arrayOfNulls(size)
        }
    }

}
