/*
 * Data class for the status and message of a feedback post reply. Gson fills it by the JSON names
 * "status" and "message", and it can be passed through Android Parcels.
 */
package settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedBackPostResponce(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the order status, then message. createFromParcel reads back in the same
        // order, so the two must change together.
        parcel.writeString(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedBackPostResponce> {
            override fun createFromParcel(parcel: Parcel): FeedBackPostResponce {
                return FeedBackPostResponce(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedBackPostResponce?> {
                return arrayOfNulls(size)
            }
        }
    }

}
