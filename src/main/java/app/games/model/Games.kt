/*
 * Games describes a game as received through Gson, including its store fronts, genres and tags,
 * and it can be passed between Android components as a Parcelable. writeToParcel and
 * GamesCreator.createFromParcel must walk the eighteen fields in the same constructor order.
 * Nullable Int and Boolean fields are written as a presence flag plus a value. The storeFronts
 * list is written as a count followed by each StoreFronts writing itself into the same Parcel.
 * equals, hashCode and toString all use the full field set.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Games(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("play_url")
    val playUrl: String? = null,
    @SerializedName("store_fronts")
    val storeFronts: ArrayList<StoreFronts> = ArrayList(),
    @SerializedName("vendor")
    val vendor: String? = null,
    @SerializedName("genres")
    val genres: ArrayList<String> = ArrayList(),
    @SerializedName("orientation")
    val orientation: Int? = null,
    @SerializedName("ugt_enabled")
    val ugtEnabled: Boolean? = null,
    @SerializedName("how_to_play")
    val howToPlay: String? = null,
    @SerializedName("square_thumbnail")
    val squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail")
    val landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail")
    val portraitThumbnail: String? = null,
    @SerializedName("banner_four_three")
    val bannerFourThree: String? = null,
    @SerializedName("banner_sixteen_nine")
    val bannerSixteenNine: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("tags")
    val tags: ArrayList<String> = ArrayList(),
    @SerializedName("created_at")
    val createdAt: Int? = null
) : Parcelable {
    class GamesCreator : Parcelable.Creator<Games> {
        /**
         * Reads happen in argument order. storeFronts is rebuilt by reading its count and then
         * that many elements. The ugtEnabled flag is followed by an int that is turned back into a
         * Boolean, with any nonzero value meaning true.
         */
        override fun createFromParcel(parcel: Parcel): Games =
            Games(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<StoreFronts>(count).apply {
                        // Each element reads its own fields from the shared Parcel through
                        // StoreFronts.CREATOR. Everything read after the list therefore lines up
                        // only if StoreFronts reads back exactly what its writeToParcel writes. A
                        // negative count would make the ArrayList constructor throw.
                        repeat(count) { add(StoreFronts.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt()

            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Games?> =
            arrayOfNulls(size)

    }

    /**
     * A result of 0 means no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Nullable numbers and booleans get a leading flag int because Parcel primitives have no null.
     * Strings and string lists are written directly.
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
        out.writeString(description)
        out.writeString(playUrl)
        // The size goes first so the reader knows how many StoreFronts to pull; an empty list
        // writes only 0. flags is passed through unchanged to each element's writeToParcel.
        with(out) {
            writeInt(storeFronts.size)
            storeFronts.forEach {
                it.writeToParcel(this, flags)
            }
        }
        out.writeString(vendor)
        out.writeStringList(genres)
        if (orientation == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeInt(orientation)
            }
        }
        // A Boolean takes two ints when present: false becomes 1, 0 and true becomes 1, 1. A null
        // takes only the single flag 0.
        if (ugtEnabled == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeInt(if (ugtEnabled) 1 else 0)
            }
        }
        out.writeString(howToPlay)
        out.writeString(squareThumbnail)
        out.writeString(landscapeThumbnail)
        out.writeString(portraitThumbnail)
        out.writeString(bannerFourThree)
        out.writeString(bannerSixteenNine)
        out.writeString(state)
        out.writeStringList(tags)
        // Unlike GameDetails2, createdAt here is an Int, so it is written with writeInt and read
        // back with readInt.
        if (createdAt == null) {
            out.writeInt(0)
        } else {
            with(out) {
                writeInt(1)
                writeInt(createdAt)
            }
        }
    }

    /**
     * Both list fields are compared element by element, so storeFronts equality depends on
     * StoreFronts' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Games) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (playUrl != other.playUrl) return false
        if (storeFronts != other.storeFronts) return false
        if (vendor != other.vendor) return false
        if (genres != other.genres) return false
        if (orientation != other.orientation) return false
        if (ugtEnabled != other.ugtEnabled) return false
        if (howToPlay != other.howToPlay) return false
        if (squareThumbnail != other.squareThumbnail) return false
        if (landscapeThumbnail != other.landscapeThumbnail) return false
        if (portraitThumbnail != other.portraitThumbnail) return false
        if (bannerFourThree != other.bannerFourThree) return false
        if (bannerSixteenNine != other.bannerSixteenNine) return false
        if (state != other.state) return false
        if (tags != other.tags) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    /**
     * A null field adds 0 through Any?.hashCode(). An empty list adds 1, its list hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + playUrl.hashCode()
        result = 31 * result + storeFronts.hashCode()
        result = 31 * result + vendor.hashCode()
        result = 31 * result + genres.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + ugtEnabled.hashCode()
        result = 31 * result + howToPlay.hashCode()
        result = 31 * result + squareThumbnail.hashCode()
        result = 31 * result + landscapeThumbnail.hashCode()
        result = 31 * result + portraitThumbnail.hashCode()
        result = 31 * result + bannerFourThree.hashCode()
        result = 31 * result + bannerSixteenNine.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Games(id=$id, name=$name, description=$description, playUrl=$playUrl, storeFronts=$storeFronts, vendor=$vendor, genres=$genres, orientation=$orientation, ugtEnabled=$ugtEnabled, howToPlay=$howToPlay, squareThumbnail=$squareThumbnail, landscapeThumbnail=$landscapeThumbnail, portraitThumbnail=$portraitThumbnail, bannerFourThree=$bannerFourThree, bannerSixteenNine=$bannerSixteenNine, state=$state, tags=$tags, createdAt=$createdAt)"
    }

    companion object { @JvmField val CREATOR : Parcelable.Creator<Games> = GamesCreator() }

}
