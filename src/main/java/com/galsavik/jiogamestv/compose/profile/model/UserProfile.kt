/*
 * Holds one user's profile record and lets it pass between Android components either as a Java
 * Serializable or as a Parcelable. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so any field added, removed or
 * reordered must change in both places. Nullable Ints and cdn_dict are preceded by a 0 or 1
 * presence flag, while the nested FullAddress and CdnDict write and read their own parcel data.
 */
package com.galsavik.jiogamestv.compose.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

/**
 * The annotation stops code shrinking from removing or renaming the class.
 */
@Keep
data class UserProfile(
    val age_group: String?,
    val alias: String?,
    val bio: String?,
    val cover_image: String?,
    val cover_img: String?,
    val created_at: String?,
    val dob: String?,
    val email: String?,
    val email_verified: Boolean,
    val gamer_name: String?,
    val gamernm_lupdate_date: String?,
    val gender: String?,
    val imsi_no: String?,
    val isPasswordSet: Int,
    val partner_id: String?,
    val profile_image: String,
    val state_id: Int?,
    val state_name: String?,
    val subscriber_id: String?,
    val updated_at: String?,
    val mobile_verified: Int?,
    val carrier_info : Int = 0,
    val address_info: Int = 0,
    val full_address: FullAddress,
    var cdn_dict: CdnDict? = CdnDict()
) : Serializable, Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(parcel: Parcel): UserProfile {
                // Arguments are read strictly in the order writeToParcel wrote them. A null string
                // read for profile_image becomes "" because that property is non-null, and
                // email_verified is true for any non-zero int.
                return UserProfile(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString() ?: "",
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    FullAddress.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) CdnDict.CREATOR.createFromParcel(parcel)
                    else null
                )
            }

            // The framework fills this array later, so every slot starts as null.
            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.age_group)
        out.writeString(this.alias)
        out.writeString(this.bio)
        out.writeString(this.cover_image)
        out.writeString(this.cover_img)
        out.writeString(this.created_at)
        out.writeString(this.dob)
        out.writeString(this.email)
        // Parcel has no boolean write here, so true goes out as 1 and false as 0.
        out.writeInt(if (this.email_verified) 1 else 0)
        out.writeString(this.gamer_name)
        out.writeString(this.gamernm_lupdate_date)
        out.writeString(this.gender)
        out.writeString(this.imsi_no)
        out.writeInt(this.isPasswordSet)
        out.writeString(this.partner_id)
        out.writeString(this.profile_image)
        // The flag is written first, so the reader knows whether a value follows. For example,
        // state_id 5 writes 1 then 5, while null writes only 0 and is read back as null.
        if (this.state_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.state_id.toInt())
        }
        out.writeString(this.state_name)
        out.writeString(this.subscriber_id)
        out.writeString(this.updated_at)
        if (this.mobile_verified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.mobile_verified.toInt())
        }
        // These are non-null with a default of 0, so no presence flag precedes them.
        out.writeInt(carrier_info)
        out.writeInt(address_info)
        // full_address is non-null and written without a flag, so the reader always parses a
        // FullAddress at this point.
        this.full_address.writeToParcel(out, flags)
        // cdn_dict is a var, so Kotlin cannot smart-cast it after the null check, and the !! below
        // is needed.
        if (this.cdn_dict == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.cdn_dict!!.writeToParcel(out, flags)
        }
    }

}
