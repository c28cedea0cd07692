/*
 * Carries the same order fields as OrderInfo but keeps skuId and startDate as text. All eight
 * fields are parceled as strings in declaration order.
 */
package com.galsavik.jiopay.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InputForPGSDK(
    var orderID: String,
    var skuId: String,
    var startDate: String?,
    var udf1: String?,
    var udf2: String?,
    var obfUserId: String?,
    var checksum: String?,
    var timestamp: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderID)
        writeString(skuId)
        // writeString accepts null, so unlike OrderInfo, an absent startDate needs no marker int.
        writeString(startDate)
        writeString(udf1)
        writeString(udf2)
        writeString(obfUserId)
        writeString(checksum)
        writeString(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<InputForPGSDK> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads must follow the write order exactly. The two !! reads throw if orderID or
            // skuId come back null.
            InputForPGSDK(
                readString()!!,
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<InputForPGSDK?> = arrayOfNulls(size)
    }
}
