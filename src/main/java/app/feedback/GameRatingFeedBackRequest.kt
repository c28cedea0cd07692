/*
 * Request body for posting a game-play rating. The first constructor value is sent as game_id and
 * the second as rating, and answers are appended to the feedback list through getFeedback(). Only
 * the two Int values go through a Parcel, written and read in the same order, so an instance
 * recreated from a Parcel starts with an empty feedback list.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GameRatingFeedBackRequest(
        @SerializedName("game_id")
        private var question_id: Int,
        @SerializedName("rating")
        private var answer_id: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    @SerializedName("feedback")
    private val feedback = ArrayList<AppFeedBackRequest>()

    /**
     * Returns the field itself rather than a copy, so callers add answers to it directly.
     */
    fun getFeedback(): ArrayList<AppFeedBackRequest> {
        return feedback
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(question_id)
        parcel.writeInt(answer_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameRatingFeedBackRequest> {
        override fun createFromParcel(parcel: Parcel): GameRatingFeedBackRequest {
            return GameRatingFeedBackRequest(parcel)
        }

        override fun newArray(size: Int): Array<GameRatingFeedBackRequest?> {
            return arrayOfNulls(size)
        }
    }
}
