/*
 * Records one subscription order with its plan, dates, amount and flags. It is a Room entity keyed
 * by id and is passed between components as a Parcel. writeToParcel writes the fields in a fixed
 * order and nests the plan's own parcel data. Creator.createFromParcel reads them in the same
 * order, so any change to one side must be mirrored in the other. Booleans travel as ints, 1 for
 * true and 0 for false.
 */
package com.galsavik.jiogamestv.models.sub

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SubscriptionStatusItem(
        @PrimaryKey
        var id: Int,
        val expiry_date: String,
        val order_date: String,
        val order_id: String,
        val plan: SubscriptionPlan,
        var status: Boolean,
        val subscription_type: Int,
        val total_amount: Double,
        var group_id: Int,
        var unsubscribStatus: Boolean,
        var showupgrade:Boolean,
        var subscstatus: String
):Parcelable{
    override fun describeContents(): Int {
        return 0    }

    override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(expiry_date)
            out.writeString(order_date)
            out.writeString(order_id)
            // The plan's bytes sit in the middle of this record, so SubscriptionPlan.CREATOR is
            // called at the same point when reading.
            plan.writeToParcel(out,flags)
            out.writeInt(if (status) 1 else 0)
            out.writeInt(subscription_type)
            out.writeDouble(total_amount)
            out.writeInt(group_id)
            out.writeInt(if (unsubscribStatus) 1 else 0)
            out.writeInt(if (showupgrade) 1 else 0)
            out.writeString(subscstatus)



    }

    class Creator : Parcelable.Creator<SubscriptionStatusItem>{
        override fun createFromParcel(parcel: Parcel): SubscriptionStatusItem {
            val id = parcel.readInt()
            val expiry_date = parcel.readString()
            val order_date = parcel.readString()
            val order_id = parcel.readString()
            val plan = SubscriptionPlan.CREATOR.createFromParcel(parcel)
            // Any nonzero int reads as true, so a written 1 gives true and 0 gives false.
            val status = parcel.readInt()!=0
            val subscription_type = parcel.readInt()
            val total_amount = parcel.readDouble()
            val group_id = parcel.readInt()
            val unsubscribStatus = parcel.readInt()!=0
            val showupgrade = parcel.readInt()!=0
            val subscstatus = parcel.readString()

            // Each !! throws if the matching readString returned null.
            return SubscriptionStatusItem(id,expiry_date!!,order_date!!,order_id!!, plan,
                    status,subscription_type,total_amount,group_id,unsubscribStatus,showupgrade,subscstatus!!)
        }

        override fun newArray(size: Int): Array<SubscriptionStatusItem?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionStatusItem> = Creator()
    }


}
