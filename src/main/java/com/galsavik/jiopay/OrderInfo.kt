/*
 * Holds one order request and flattens it into a Parcel field by field. CREATOR rebuilds it by
 * reading the same fields in the same order, so both sides must change together.
 */
package com.galsavik.jiopay

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderInfo(
    var orderID: String,
    var skuId: Int,
    var startDate: Long?,
    var udf1: String?,
    var udf2: String?,
    var obfUserId: String?,
    var checksum: String?,
    var timestamp: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderID)
        writeInt(skuId)
        // A nullable Long has no null form in a Parcel, so a marker int goes before it: null
        // writes only 0, while 5 writes 1 and then 5.
        startDate?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeString(udf1)
        writeString(udf2)
        writeString(obfUserId)
        writeString(checksum)
        writeString(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The marker read here decides whether a long follows, matching writeToParcel. The !!
            // on the first string throws if no orderID was read.
            OrderInfo(
                readString()!!,
                readInt(),
                if (readInt() == 0) null
                else readLong(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<OrderInfo?> = arrayOfNulls(size)
    }
}
