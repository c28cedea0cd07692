/*
 * Pairs a rank with a name, parsed from JSON and sent as a Parcelable with the rank written before
 * the name.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Topper(
    @SerializedName("rank") val rank: Int,
    @SerializedName("name") val name: String
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Topper> {
        override fun createFromParcel(parcel: Parcel): Topper {
            return Topper(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Topper?> {
            return arrayOfNulls(size)
        }
    }
}
