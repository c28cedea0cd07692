/*
 * Carries one upgrade plan's details, such as prices, offer data, rank, validity and SKU, and lets
 * it cross Android process or component boundaries as a Parcelable. writeToParcel flattens every
 * field into a Parcel in a fixed order, and the CREATOR companion rebuilds an instance by reading
 * that same order back. The nested Features and Image objects are written inline into the same
 * parcel.
 */
package com.galsavik.jiogamestv.models.sub

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UpgradePlan(
    val ads_free: Boolean,
    val features: Features,
    val group_id: Int,
    val hex_code: String,
    val id: Int,
    val image: Image,
    val level_id: Int,
    val level_name: String,
    val level_rank: Int,
    val name: String,
    val group_name: String,
    val offer_flag: Boolean,
    val offer_name: String,
    val offer_price: Float,
    val price: Float,
    val rank: Int,
    val sku_id: String,
    val subtitle: String,
    val validity: Int,
    val freetraildays: Int =0,
    val frequency: String,
) : Parcelable {

    /**
     * Fields go out in declaration order, and booleans are written as 1 or 0 ints. Features and
     * Image append their own fields at their position, so the reader must consume them at exactly
     * the same point.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ads_free) 1 else 0)
        features.writeToParcel(parcel, flags)
        parcel.writeInt(group_id)
        parcel.writeString(hex_code)
        parcel.writeInt(id)
        image.writeToParcel(parcel, flags)
        parcel.writeInt(level_id)
        parcel.writeString(level_name)
        parcel.writeInt(level_rank)
        parcel.writeString(name)
        parcel.writeString(group_name)
        parcel.writeInt(if (offer_flag) 1 else 0)
        parcel.writeString(offer_name)
        parcel.writeFloat(offer_price)
        parcel.writeFloat(price)
        parcel.writeInt(rank)
        parcel.writeString(sku_id)
        parcel.writeString(subtitle)
        parcel.writeInt(validity)
        parcel.writeInt(freetraildays)
        parcel.writeString(frequency)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR, so the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<UpgradePlan> {
        /**
         * Reads mirror the write order one for one. Reordering either side would shift every later
         * read onto the wrong field. Each readString()!! throws if the parcel holds a null string
         * at that point.
         */
        override fun createFromParcel(parcel: Parcel): UpgradePlan {
            return UpgradePlan(
                parcel.readInt() != 0,
                parcelableCreator<Features>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                Image.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * The array slots start as null, and the framework fills them.
         */
        override fun newArray(size: Int): Array<UpgradePlan?> {
            return arrayOfNulls(size)
        }
    }
}
