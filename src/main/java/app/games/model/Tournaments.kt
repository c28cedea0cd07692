/*
 * Holds one tournament record and lets it travel between Android components as a Parcelable. Gson
 * fills the fields from JSON, using the key named in each SerializedName annotation. writeToParcel
 * flattens the fields into a Parcel in one fixed order, and CREATOR.createFromParcel reads them
 * back in that same order to rebuild the object. Nested Price, Topper, PrizeDistributionTemplates
 * and LeaderboardItem values write and read themselves through their own Parcelable code, inline
 * in the same stream.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a caller can leave out any field. The list fields
 * and state are non-null and default to empty, while prizeDistributionTemplates defaults to a
 * fresh instance but may still be set to null. Adding, removing or reordering a parameter means
 * changing writeToParcel and createFromParcel the same way, because createFromParcel passes its
 * values by position.
 */
@StabilityInferred(parameters = 0)
data class Tournaments(
    @SerializedName("id") val tournamentId: Int? = null,
    @SerializedName("game_name") val gameName: String? = null,
    @SerializedName("game_id") val gameId: Int? = null,
    @SerializedName("series_id") val seriesId: String? = null,
    @SerializedName("host_type") val hostType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("how_to_play") val howToPlay: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("host_name") val hostName: String? = null,
    @SerializedName("rules") val rules: String? = null,
    @SerializedName("sponsored") val sponsored: Boolean? = null,
    @SerializedName("schedule_type") val scheduleType: String? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("current_enrollment") val currentEnrollment: Int? = null,
    @SerializedName("play_url") val playUrl: String? = null,
    @SerializedName("orientation") val orientation: Int? = null,
    @SerializedName("square_thumbnail") val squareThumbnail: String? = null,
    @SerializedName("landscape_thumbnail") val landscapeThumbnail: String? = null,
    @SerializedName("portrait_thumbnail") val portraitThumbnail: String? = null,
    @SerializedName("banner_four_three") val bannerFourThree: String? = null,
    @SerializedName("genres") val genres: ArrayList<String> = ArrayList(),
    @SerializedName("banner_sixteen_nine") val bannerSixteenNine: String? = null,
    @SerializedName("enrolled") val enrolled: Boolean? = null,
    @SerializedName("crown_prize_pool") val crownPrizePool: ArrayList<Price> = ArrayList(),
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("end_time") val endTime: Long? = null,
    @SerializedName("topper") val topper: ArrayList<Topper> = ArrayList(),
    @SerializedName("prize_distribution_templates") val prizeDistributionTemplates: PrizeDistributionTemplates? = PrizeDistributionTemplates(),
    @SerializedName("self_result") val selfResult: LeaderboardItem? = null,
    @SerializedName("state") val state: String = "",
    @SerializedName("created_at") val createdAt: Long? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("category_ids") val categoryIds: ArrayList<Int> = ArrayList(),
    @SerializedName("total_winners") val totalWinners: Int? = null,
    @SerializedName("series_start_time") val seriesStartTime: Int? = null,
    @SerializedName("series_end_time") val seriesEndTime: Int? = null,
    @SerializedName("series_state") val seriesState: String? = null,
    @SerializedName("series_schedule_type") val seriesScheduleType: String? = null,
    @SerializedName("created_by") val createdBy: String? = null,
) : Parcelable {

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written behind a 0/1 presence flag; lists behind their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write here must match a read at the same position in createFromParcel, or every
        // later field is read from the wrong bytes. For example, tournamentId = 42 writes the ints
        // 1 and 42, while null writes only 0.
        if (tournamentId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tournamentId)
        }
        // writeString records null by itself, so nullable strings need no presence flag.
        parcel.writeString(gameName)
        if (gameId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(gameId)
        }
        parcel.writeString(seriesId)
        parcel.writeString(hostType)
        parcel.writeString(title)
        parcel.writeString(howToPlay)
        parcel.writeString(description)
        parcel.writeString(hostName)
        parcel.writeString(rules)
        if (sponsored == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A Boolean becomes an int after its flag, which keeps three states: null writes [0],
            // false writes [1, 0] and true writes [1, 1].
            parcel.writeInt(if (sponsored) 1 else 0)
        }
        parcel.writeString(scheduleType)
        parcel.writeString(frequency)
        if (currentEnrollment == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(currentEnrollment)
        }
        parcel.writeString(playUrl)
        if (orientation == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(orientation)
        }
        parcel.writeString(squareThumbnail)
        parcel.writeString(landscapeThumbnail)
        parcel.writeString(portraitThumbnail)
        parcel.writeString(bannerFourThree)
        // The list is read back with createStringArrayList. Its result is force-unwrapped there,
        // which works because genres is non-null and is always written as a list.
        parcel.writeStringList(genres)
        parcel.writeString(bannerSixteenNine)
        if (enrolled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (enrolled) 1 else 0)
        }
        // A count comes first so the reader knows how many Price blocks follow. Two prizes write 2
        // and then two Price blocks, so Price's own write and read code must stay in step with
        // each other.
        parcel.writeInt(crownPrizePool.size)
        crownPrizePool.forEach { it.writeToParcel(parcel, flags) }
        if (startTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        parcel.writeInt(topper.size)
        topper.forEach { it.writeToParcel(parcel, flags) }
        // A flag is still needed here: the default is non-null, but the type allows a caller to
        // pass null.
        if (prizeDistributionTemplates == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            prizeDistributionTemplates.writeToParcel(parcel, flags)
        }
        if (selfResult == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            selfResult.writeToParcel(parcel, flags)
        }
        // state is non-null and has no flag. The reader force-unwraps readString for this value.
        parcel.writeString(state)
        if (createdAt == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (timestamp == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        // Written as a count followed by the raw ints, so [3, 7] writes 2, 3, 7.
        parcel.writeInt(categoryIds.size)
        categoryIds.forEach { parcel.writeInt(it) }
        if (totalWinners == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(totalWinners)
        }
        // seriesStartTime and seriesEndTime are Int, unlike startTime, endTime, createdAt and
        // timestamp, which are Long. The reader uses readInt for these two and readLong for those,
        // so a change of type must be made on both sides.
        if (seriesStartTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(seriesStartTime)
        }
        if (seriesEndTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(seriesEndTime)
        }
        parcel.writeString(seriesState)
        parcel.writeString(seriesScheduleType)
        parcel.writeString(createdBy)
    }

    // The Parcelable machinery finds this companion by its CREATOR name and uses it to build
    // instances.
    companion object CREATOR : Parcelable.Creator<Tournaments> {
        override fun createFromParcel(parcel: Parcel): Tournaments {
            // The arguments follow constructor order. Each nullable number or Boolean uses the
            // same pattern: read the flag, and if it is nonzero read the value; otherwise the
            // result is null and no further bytes are read. This matches the single 0 that the
            // writer emits for null.
            return Tournaments(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                ArrayList<Price>().apply {
                    // The count is read before any element, mirroring the size written ahead of
                    // the Price blocks. A count of 0 leaves the list empty.
                    val size = parcel.readInt()
                    repeat(size) { add(Price.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                ArrayList<Topper>().apply {
                    // Each Topper is read in list order, so order survives the round trip.
                    val size = parcel.readInt()
                    repeat(size) { add(Topper.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Reached only when the flag is nonzero. The nested object then reads its own
                    // fields straight from the shared parcel.
                    PrizeDistributionTemplates.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readInt().takeIf { it != 0 }?.let { LeaderboardItem.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                ArrayList<Int>().apply {
                    // Reads the count and then exactly that many ints, rebuilding categoryIds in
                    // its written order.
                    val size = parcel.readInt()
                    repeat(size) { add(parcel.readInt()) }
                },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for callers that unparcel
         * arrays of Tournaments.
         */
        override fun newArray(size: Int): Array<Tournaments?> {
            return arrayOfNulls(size)
        }
    }
}
