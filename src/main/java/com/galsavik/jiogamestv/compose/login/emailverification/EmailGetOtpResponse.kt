/*
 * Carries the server's reply to an email OTP request and packs it into an Android Parcel by hand.
 * writeToParcel and createFromParcel must handle the four fields in the same order, because the
 * Parcel stores no field names.
 */
package com.galsavik.jiogamestv.compose.login.emailverification

import android.os.Parcel
import android.os.Parcelable

data class EmailGetOtpResponse(
    val status: Boolean,
    val detail: String,
    val mobile_verified: Boolean,
    val email_verified: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(detail)
        parcel.writeInt(if (mobile_verified) 1 else 0)
        parcel.writeInt(if (email_verified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmailGetOtpResponse> {
        override fun createFromParcel(parcel: Parcel): EmailGetOtpResponse {
            return EmailGetOtpResponse(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmailGetOtpResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailGetOtpResponse> = Creator()

    }
}
