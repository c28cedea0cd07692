/*
 * Price model that Gson fills from JSON and Android passes between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle fields in one order: currencyType, then
 * value with its presence flag, then currencyMetadata with its presence flag. A field added on one
 * side must be added at the same position on the other.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Price(
    @SerializedName("currency_type")
    var currencyType: String? = null,
    @SerializedName("value")
    var value: Int? = null,
    @SerializedName("currency_metadata")
    var currencyMetadata: CurrencyMetadata? = CurrencyMetadata()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because createFromParcel reads it first; Parcel's string write records
        // null on its own, so no flag is needed here.
        parcel.writeString(currencyType)
        // Nullable values are written as a presence flag followed by the value
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value!!)
        }
        if (currencyMetadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested metadata is written inline, so its data follows the flag and comes before
            // whatever the caller writes next.
            currencyMetadata!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false

        if (currencyType != other.currencyType) return false
        if (value != other.value) return false
        if (currencyMetadata != other.currencyMetadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyType?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (currencyMetadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Price(currency_type=$currencyType, value=$value, currencyMetadata=$currencyMetadata)"
    }


    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) CurrencyMetadata.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
