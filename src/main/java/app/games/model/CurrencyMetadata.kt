/*
 * Holds six optional text fields that describe a currency entry. The fields are filled from JSON
 * through the Gson names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a parcel is read back
 * by position.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrencyMetadata(
    @SerializedName("description") val description: String? = null,
    @SerializedName("sponsorer") val sponsorer: String? = null,
    @SerializedName("planId") val planId: String? = null,
    @SerializedName("programName") val programName: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("image") val image: String? = null
):Parcelable{

    /**
     * Each field is written as a plain string with no presence flag, and writeString accepts null,
     * so any of the six may be absent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(sponsorer)
        parcel.writeString(planId)
        parcel.writeString(programName)
        parcel.writeString(platform)
        parcel.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrencyMetadata> {
        override fun createFromParcel(parcel: Parcel): CurrencyMetadata {
            // Arguments are matched by position, so reordering the constructor parameters would
            // silently swap fields.
            return CurrencyMetadata(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CurrencyMetadata?> {
            return arrayOfNulls(size)
        }
    }

}
