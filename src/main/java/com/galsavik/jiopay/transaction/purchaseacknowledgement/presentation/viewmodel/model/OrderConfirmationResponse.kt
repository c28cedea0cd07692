/*
 * Parcelable holder for an order confirmation's code, message and status. writeToParcel and the
 * Parcel constructor handle the fields in the same order (an int, then two nullable strings), and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.galsavik.jiopay.transaction.purchaseacknowledgement.presentation.viewmodel.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OrderConfirmationResponse(
    val code: Int,
    val message: String?,
    val status: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order here must match the reads in the Parcel constructor, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmationResponse {
            return OrderConfirmationResponse(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
