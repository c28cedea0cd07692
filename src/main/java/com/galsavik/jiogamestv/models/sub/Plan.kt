/*
 * Describes a purchasable plan, marked as a Room entity keyed by id, that passes between
 * components as a Parcel or as Gson JSON. writeToParcel emits features, then a game count followed
 * by each game, then the scalar fields with the nested image among them. Creator.createFromParcel
 * reads these back in exactly that order, so a new field must be added at the same position in
 * both. Top-level helpers convert to and from JSON with a fresh Gson each call.
 */
package com.galsavik.jiogamestv.models.sub

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import com.google.gson.Gson
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Plan(
    val features: Features,
    val games: List<Game>,
    val group_id: Int,
    val icon: String?,
    @PrimaryKey
    val id: Int,
    val image: Image,
    val level_id: Int,
    val name: String,
    val offer_enddate: String?,
    val offer_flag: Boolean,
    val offer_name: String = "",
    var offer_price: Float = 0f,
    val offer_startdate: String?,
    val price: Float,
    val rank: Int,
    val sku_id: String,
    val subtitle: String,
    val validity: Int,
    var group_description: String,
    var group_name: String,
    val level_name: String = "",
    val is_freetrail: Boolean = false,
    val freetraildays: Int = 0,
    val frequency: String,
    val plan_action:String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = Creator()
    }

    class Creator : Parcelable.Creator<Plan> {
        // Reads the fields in the same order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): Plan {
            // Features is read through its parcelableCreator, which matches features.writeToParcel
            // being the first thing writeToParcel emits.
            val features = parcelableCreator<Features>().createFromParcel(parcel)
            // The count written before the games sizes the list. For example, a count of 3 means
            // three Game records follow, each an int and then a string.
            val gameCount = parcel.readInt()
            val games = ArrayList<Game>(gameCount)
            for (i in 0 until gameCount) {
                games.add(Game.CREATOR.createFromParcel(parcel))
            }
            // Arguments follow constructor order. The Booleans come back from 0/1 ints. Only icon,
            // offer_enddate and offer_startdate may be null; every other readString is asserted
            // non-null.
            return Plan(
                features,
                games,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                Image.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Plan?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        features.writeToParcel(out, flags)
        out.writeInt(games.size)
        games.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(group_id)
        out.writeString(icon)
        out.writeInt(id)
        image.writeToParcel(out, flags)
        out.writeInt(level_id)
        out.writeString(name)
        out.writeString(offer_enddate)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (offer_flag) 1 else 0)
        out.writeString(offer_name)
        out.writeFloat(offer_price)
        out.writeString(offer_startdate)
        out.writeFloat(price)
        out.writeInt(rank)
        out.writeString(sku_id)
        out.writeString(subtitle)
        out.writeInt(validity)
        out.writeString(group_description)
        out.writeString(group_name)
        out.writeString(level_name)
        out.writeInt( if(is_freetrail)1 else 0)
        out.writeInt(freetraildays)
        out.writeString(frequency)
        out.writeString(plan_action)

    }

}

/**
 * Parses a JSON string into a Plan, creating a new Gson instance on each call.
 */
fun fromJson(jsonString: String): Plan = Gson().fromJson(jsonString, Plan::class.java)

// Serializes a Plan to a JSON string
fun Plan.toJson(): String = Gson().toJson(this)

/**
 * Because T is reified, its class can be handed to Gson at runtime, so callers can write
 * json.toObject<SomeType>() for any JSONConvertable type.
 */
inline fun <reified T : JSONConvertable> String.toObject(): T {
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}
