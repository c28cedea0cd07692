/*
 * Leaderboard row parsed from JSON and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one field order, with a 1/0 presence flag ahead
 * of each nullable number and the prize list, so any field change must be made in both.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LeaderboardItem(


    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("player")
    val player: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("prize")
    val prize: List<Price>? = listOf(),
    @SerializedName("profile_pic_url")
    val profilePicUrl: String? = null,



    var isUser:Boolean = false


) : Parcelable {



    /**
     * Writes id, player, rank, score, prize, profilePicUrl, isUser in that order; strings go
     * through writeString, which carries null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }else {
            parcel.writeInt(0)
        }

        parcel.writeString(player)
        if (rank != null) {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }else {
            parcel.writeInt(0)
        }
        if (score != null) {
            parcel.writeInt(1)
            parcel.writeInt(score)
        }else {
            parcel.writeInt(0)
        }
        // A non-null empty list writes 1 then size 0, so it reads back as an empty list, not null;
        // each Price then writes itself in sequence.
        if (prize != null) {
            parcel.writeInt(1)
            parcel.writeInt(prize.size)
            for (p in prize){
                p.writeToParcel(parcel,flags)
            }
        }else {
            parcel.writeInt(0)
        }
        parcel.writeString(profilePicUrl)
        parcel.writeInt(if (isUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardItem> {
        override fun createFromParcel(parcel: Parcel): LeaderboardItem {
            // Named arguments are evaluated in the order written, which keeps these reads aligned
            // with writeToParcel.
            return LeaderboardItem(
                id = if(parcel.readInt()==0) null else parcel.readInt(),
                player = parcel.readString(),
                rank = if(parcel.readInt()==0) null else parcel.readInt(),
                score = if(parcel.readInt()==0) null else parcel.readInt(),
                prize = if(parcel.readInt()==0) null else{
                    ArrayList<Price>().apply {
                        // This count is the size written right after the presence flag.
                        val size = parcel.readInt()
                        for(i in 0 until size){
                          add(Price.createFromParcel(parcel))
                        }
                    }
                },
                profilePicUrl = parcel.readString(),
                isUser = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LeaderboardItem?> {
            return arrayOfNulls(size)
        }
    }
}
