/*
 * Room entity for per-game trial counts that is also Parcelable, though its parcel form carries
 * only the primary key.
 */
package com.galsavik.jiogamestv.models.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TryAndBuyIdsModel(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int=0,
):Parcelable {

    /**
     * Properties declared in the class body are stored by Room, but the data class's equals,
     * hashCode, toString and copy see only id.
     */
    @ColumnInfo(name = "gameId")
    var gameId: Int= 0

    @ColumnInfo(name ="played_count")
    var played_count: Int= 0

    @ColumnInfo(name ="free_trail_limit")
    var free_trail_limit: Int= 0

    @ColumnInfo(name ="time_stamp")
    var time_stamp: String?= null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only id is written, and createFromParcel reads it back into the constructor, so a parcelled
     * copy has the other properties at their declared defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<TryAndBuyIdsModel> {
        override fun createFromParcel(parcel: Parcel): TryAndBuyIdsModel {
            return TryAndBuyIdsModel(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TryAndBuyIdsModel?> {
            return arrayOfNulls(size)
        }
    }
}
