/*
 * Holds a message and an optional numeric status, read from JSON through Moshi and passed between
 * Android components in a Parcel. writeToParcel and CREATOR.createFromParcel must write and read
 * the fields in the same order, or values land in the wrong field.
 */
package com.example.jiolivsample.util.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultResponseModel(
    @Json(name = "message") val message: String? = null,
    @Json(name = "status") val status: Int? = null
) : Parcelable {

    /**
     * Example: status 200 writes the message, then 1, then 200. A null status writes the message
     * and 0 only, and the reader sees the 0 and reads no further int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A leading 0/1 flag marks whether the status is present
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultResponseModel> {
        override fun createFromParcel(parcel: Parcel): DefaultResponseModel {
            return DefaultResponseModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DefaultResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
