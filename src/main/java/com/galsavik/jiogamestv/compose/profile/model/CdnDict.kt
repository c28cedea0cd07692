/*
 * Holds a CDN token and its optional expiry, and carries them through Android Parcels or Java
 * serialization. writeToParcel and CREATOR must agree on field order: token string first, then the
 * flagged expiry.
 */
package com.galsavik.jiogamestv.compose.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CdnDict(
    var cdn_token: String? = null,
    var token_expire: Int? = null
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cdn_token)
        // A presence flag precedes the nullable expiry value
        val tokenExpire = token_expire
        if (tokenExpire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokenExpire)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CdnDict> {
            override fun createFromParcel(parcel: Parcel): CdnDict
            {
                // Reads in write order: a zero flag gives a null expiry, and any other flag reads
                // the next int, so a stored expiry of 0 still comes back as 0 because its flag was
                // 1.
                return CdnDict(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CdnDict?> = arrayOfNulls(size)
        }
    }
}
