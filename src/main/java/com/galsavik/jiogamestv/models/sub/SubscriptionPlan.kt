/*
 * Describes one subscription plan and flattens it to and from an Android Parcel by hand.
 * writeToParcel writes a count of games, then each game's own parcel data, then the scalar fields
 * in a fixed order. Creator.createFromParcel reads them back in exactly that order, so the two
 * sequences must change together. CREATOR is a static field so the platform and
 * SubscriptionStatusItem can rebuild plans.
 */
package com.galsavik.jiogamestv.models.sub

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPlan(
        val games: List<Game>,
        val group_id: Int,
        val id: Int,
        val name: String,
        val rank: Int,
        val sku_id: String,
        val subtitle: String,
        val validity: Int,
        val level_name: String,
        val frequency: String,
        val level_id: Int,
        val hex_code: String,
        val ads_free: String
):Parcelable{
    override fun describeContents(): Int {
        return 0    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many Game records follow; an empty list
        // writes only 0.
        out.writeInt(games.size)
        for (g in games){
            g.writeToParcel(out,flags)
        }
        out.writeInt(group_id)
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(rank)
        out.writeString(sku_id)
        out.writeString(subtitle)
        out.writeInt(validity)
        out.writeString(level_name)
        out.writeString(frequency)
        out.writeInt(level_id)
        out.writeString(hex_code)
        out.writeString(ads_free)



    }
    class Creator : Parcelable.Creator<SubscriptionPlan> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPlan {

            val gamesSize = parcel.readInt()
            val games = ArrayList<Game>(gamesSize)
            var i=0
            while (i<gamesSize){
                // Game.CREATOR must consume exactly the bytes that g.writeToParcel wrote, or every
                // later field is read misaligned.
                games.add(Game.CREATOR.createFromParcel(parcel))
                i++
            }
            val group_id = parcel.readInt()
            val id = parcel.readInt()
            val name = parcel.readString()
            val rank = parcel.readInt()
            val sku_id = parcel.readString()
            val subtitle = parcel.readString()
            val validity = parcel.readInt()
            val level_name = parcel.readString()
            val frequency = parcel.readString()
            val level_id = parcel.readInt()
            val hex_code = parcel.readString()
            val ads_free = parcel.readString()


            // Each !! throws NullPointerException if readString returned null for that string
            // field.
            return SubscriptionPlan(games,group_id,id,name!!,rank,sku_id!!,
                    subtitle!!,validity,level_name!!,frequency!!,level_id,hex_code!!,ads_free!!)
        }

        override fun newArray(size: Int): Array<SubscriptionPlan?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPlan> = Creator()
    }
}
