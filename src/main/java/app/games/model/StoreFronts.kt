/*
 * Gson-mapped store front holding an optional id that can be passed through a Parcel by writing a
 * presence flag before the value.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StoreFronts( @SerializedName("id")private val id: Int? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing id, 1 is followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<StoreFronts> {
        override fun createFromParcel(parcel: Parcel): StoreFronts {
            // Reads the flag first and then the value only when the flag is nonzero, matching
            // writeToParcel; a parcel holding 1, 7 gives id 7, one holding 0 gives null.
            return StoreFronts(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<StoreFronts?> {
            return arrayOfNulls(size)
        }
    }

}
