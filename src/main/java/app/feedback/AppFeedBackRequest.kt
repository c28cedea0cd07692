/*
 * Holds one answer to a feedback question as a question id and an answer id. Gson serializes them
 * under snake_case keys, and the object can be passed through an Android Parcel.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppFeedBackRequest(
        @SerializedName("question_id")
        private var question_id: Int,
        @SerializedName("answer_id")
        private var answer_id: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * Writes the two ids in the same order that the Parcel constructor reads them. Changing one
     * order without the other swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(question_id)
        parcel.writeInt(answer_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppFeedBackRequest> {
        override fun createFromParcel(parcel: Parcel): AppFeedBackRequest {
            return AppFeedBackRequest(parcel)
        }

        override fun newArray(size: Int): Array<AppFeedBackRequest?> {
            return arrayOfNulls(size)
        }
    }
}
