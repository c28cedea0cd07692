/*
 * GameDetails2 holds one game's details as read from JSON through Gson, with each @SerializedName
 * giving the JSON key for a field, and it can also travel between Android components as a
 * Parcelable. writeToParcel and GameDetails2Creator.createFromParcel form a matched pair: fields
 * go out and come back in constructor order. Nullable Int and Long fields carry an extra presence
 * flag, while strings and the genres list encode null on their own. equals, hashCode and toString
 * all cover the same fifteen constructor fields, so two instances with equal field values compare
 * and hash alike.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GameDetails2(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("how_to_play")
    val howToPlay: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("orientation")
    val orientation: Int? = null,
    @SerializedName("square_thumbnail")
    val squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail")
    val landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail")
    val portraitThumbnail: String? = null,
    @SerializedName("banner_four_three")
    val bannerFourThree: String? = null,
    @SerializedName("genres")
    val genres: ArrayList<String> = ArrayList(),
    @SerializedName("banner_sixteen_nine")
    val bannerSixteenNine: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("active_tournaments")
    val activeTournaments: String? = null,
) : Parcelable {
    /**
     * Rebuilds a GameDetails2 from a Parcel. The reads must stay in exactly the order writeToParcel
     * writes, because a Parcel holds no field names.
     */
    class GameDetails2Creator : Parcelable.Creator<GameDetails2> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each expression consumes the
         * next value in the Parcel in parameter order. For a nullable number the flag int is read
         * first. When the flag is 0, nothing more is read for that field. Otherwise the value is
         * the following read, so id = 7 arrives as the ints 1 then 7.
         */
        override fun createFromParcel(parcel: Parcel): GameDetails2 =
            GameDetails2(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
            )

        /**
         * Returns an array of the requested size with every slot null, for code that unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<GameDetails2?> =
            arrayOfNulls(size)
    }

    /**
     * A result of 0 declares that the parcelled contents include no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * writeInt and writeLong cannot carry null, so each nullable number is written as a flag int
     * (0 for null, 1 for present) followed by the value only when present. A null id takes one
     * int, while id = 7 takes two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeInt(id)
            }
        }
        out.writeString(name)
        out.writeString(howToPlay)
        out.writeString(description)
        if (orientation == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeInt(orientation)
            }
        }
        out.writeString(squareThumbnail)
        out.writeString(landscapeThumbnail)
        out.writeString(portraitThumbnail)
        out.writeString(bannerFourThree)
        out.writeStringList(genres)
        out.writeString(bannerSixteenNine)
        out.writeString(state)
        // For createdAt and timestamp the flag is an int but the value is a long, which is why the
        // reader pairs readInt with readLong here.
        if (createdAt == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeLong(createdAt)
            }
        }
        if (timestamp == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeLong(timestamp)
            }
        }
        out.writeString(activeTournaments)
    }

    /**
     * Compares every constructor field, including genres, which is compared by list contents. This
     * is the same set of fields that hashCode mixes in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameDetails2) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (howToPlay != other.howToPlay) return false
        if (description != other.description) return false
        if (orientation != other.orientation) return false
        if (squareThumbnail != other.squareThumbnail) return false
        if (landscapeThumbnail != other.landscapeThumbnail) return false
        if (portraitThumbnail != other.portraitThumbnail) return false
        if (bannerFourThree != other.bannerFourThree) return false
        if (genres != other.genres) return false
        if (bannerSixteenNine != other.bannerSixteenNine) return false
        if (state != other.state) return false
        if (createdAt != other.createdAt) return false
        if (timestamp != other.timestamp) return false
        if (activeTournaments != other.activeTournaments) return false

        return true
    }

    /**
     * Nullable fields hash through Kotlin's Any?.hashCode(), which gives 0 for null. A GameDetails2
     * with only id = 5 set therefore hashes to 5 times 31^14.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + howToPlay.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + squareThumbnail.hashCode()
        result = 31 * result + landscapeThumbnail.hashCode()
        result = 31 * result + portraitThumbnail.hashCode()
        result = 31 * result + bannerFourThree.hashCode()
        result = 31 * result + genres.hashCode()
        result = 31 * result + bannerSixteenNine.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + activeTournaments.hashCode()

        return result
    }

    override fun toString(): String {
        return "GameDetails2(id=$id, name=$name, howToPlay=$howToPlay, description=$description, orientation=$orientation, squareThumbnail=$squareThumbnail, landscapeThumbnail=$landscapeThumbnail, portraitThumbnail=$portraitThumbnail, bannerFourThree=$bannerFourThree, genres=$genres, bannerSixteenNine=$bannerSixteenNine, state=$state, createdAt=$createdAt, timestamp=$timestamp, activeTournaments=$activeTournaments)"
    }

    companion object { @JvmField val CREATOR : Parcelable.Creator<GameDetails2> = GameDetails2Creator() }
}
