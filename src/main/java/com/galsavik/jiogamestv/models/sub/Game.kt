/*
 * Carries a game's id and name between Android components through a Parcel. The CREATOR rebuilds a
 * Game by reading the int and then the string, in the same order writeToParcel writes them.
 */
package com.galsavik.jiogamestv.models.sub

import android.os.Parcel
import android.os.Parcelable

data class Game(
    val id: Int,
    val name: String,
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Game> = Creator()
    }

    class Creator : Parcelable.Creator<Game> {
        /**
         * Throws if the name read back is null. Since name is a non-null String, writeToParcel
         * never writes null here.
         */
        override fun createFromParcel(parcel: Parcel) = Game(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Game?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }
}
