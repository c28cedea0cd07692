/*
 * Carries six optional address strings through Android Parcels or Java serialization. Each field
 * is written and read as a plain string in declaration order, so null values stay null.
 */
package com.galsavik.jiogamestv.compose.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FullAddress(
    var addressType: String? = null,
    var address: String? = null,
    var pincode: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the constructor arguments in createFromParcel, because swapping
        // two lines would silently exchange those fields, such as city and state, when the parcel
        // is read.
        parcel.writeString(addressType)
        parcel.writeString(address)
        parcel.writeString(pincode)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FullAddress> {
            override fun createFromParcel(parcel: Parcel): FullAddress
            {
                return FullAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an all-null array of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<FullAddress?> = arrayOfNulls(size)
        }
    }
}
