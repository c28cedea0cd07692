/*
 * Holds a cookie's attributes in an immutable data class that can be passed between Android
 * components as a Parcelable. writeToParcel writes each field in a fixed order and CREATOR reads
 * them back in exactly that order, so any field change must be made in both places together.
 */
package com.galsavik.jiogamestv.pref

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomCookie(
    val name: String? = "",
    val value: String? = "",
    val domain: String? = "",
    val maxAge: Long? = 0,
    val commentURL: String? = "",
    val comment: String? = "",
    val discard: Boolean = false,
    val path: String? = "",
    val secure: Boolean = false,
    val portlist: String? = "",
    val version: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(domain)
        // A nullable maxAge is written as a presence flag followed by the value only when present:
        // 3600 writes 1 then 3600, while null writes just 0 and reads back as null.
        if (maxAge == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(maxAge)
        }
        parcel.writeString(commentURL)
        parcel.writeString(comment)
        // Booleans travel as ints, 1 for true and 0 for false, and are read back with != 0.
        parcel.writeInt(if (discard) 1 else 0)
        parcel.writeString(path)
        parcel.writeInt(if (secure) 1 else 0)
        parcel.writeString(portlist)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomCookie> {
        override fun createFromParcel(parcel: Parcel): CustomCookie = CustomCookie(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<CustomCookie?> = arrayOfNulls(size)
    }
}
