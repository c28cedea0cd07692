/*
 * Carries one game's download, package, price and category details as an Android Parcelable.
 * writeToParcel and createFromParcel must handle the twelve fields in the same order, because a
 * Parcel is read back by position, so adding or moving a field means changing both.
 */
package com.galsavik.jiogamestv.compose.models

import android.os.Parcel
import android.os.Parcelable

data class GameData(
    val gameId: Int,
    val gameName: String,
    val downloadUrl: String,
    val icon: String,
    val jsonMemberPackage: String,
    val apkSize: Int,
    val isPaid: Boolean,
    val purchaseStatus: String?,
    val directPurchasePrice: String?,
    val categoryId: Int,
    val categoryName: String,
    val releaseData:String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gameId)
        dest.writeString(gameName)
        dest.writeString(downloadUrl)
        dest.writeString(icon)
        dest.writeString(jsonMemberPackage)
        dest.writeInt(apkSize)
        // isPaid travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeString(purchaseStatus)
        dest.writeString(directPurchasePrice)
        dest.writeInt(categoryId)
        dest.writeString(categoryName)
        dest.writeString(releaseData)
    }

    companion object CREATOR : Parcelable.Creator<GameData> {
        override fun createFromParcel(parcel: Parcel): GameData {
            // Reads in exactly the write order; each !! throws if a non-null String field arrives
            // as null, while the three nullable fields accept null.
            return GameData(
                gameId = parcel.readInt(),
                gameName = parcel.readString()!!,
                downloadUrl = parcel.readString()!!,
                icon = parcel.readString()!!,
                jsonMemberPackage = parcel.readString()!!,
                apkSize = parcel.readInt(),
                isPaid = parcel.readInt() != 0,
                purchaseStatus = parcel.readString(),
                directPurchasePrice = parcel.readString(),
                categoryId = parcel.readInt(),
                categoryName = parcel.readString()!!,
                releaseData = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameData?> = arrayOfNulls(size)
    }
}
