/*
 * Holds three image strings and moves them through a Parcel. The CREATOR reads landscape, portrait
 * and square in the same order writeToParcel writes them.
 */
package com.galsavik.jiogamestv.models.sub

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val landscape: String,
    val portrait: String,
    val square: String,
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }

    class Creator : Parcelable.Creator<Image> {
        /**
         * Each readString is asserted non-null, so a parcel with a null in any of the three slots
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) =
            Image(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Image?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(landscape)
        out.writeString(portrait)
        out.writeString(square)
    }
}
