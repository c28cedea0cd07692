/*
 * Models a game task with an optional id, target, prize, completion flag, best score and linked
 * game, parsed from JSON and passed as a Parcelable. Every field is nullable, so writeToParcel and
 * createFromParcel both put a 0/1 presence int before each field and handle the fields in one
 * fixed order. Nested Price and TaskGame values use their own parcel formats.
 */
package app.games.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Task2(
    @SerializedName("task_id") val taskId: Int? = null,
    @SerializedName("target") val target: Int? = null,
    @SerializedName("prize") val prize: Price? = Price(),
    @SerializedName("completed") val completed: Boolean? = null,
    @SerializedName("best_score") val bestScore: Int? = null,
    @SerializedName("task_game") val taskGame : TaskGame? = TaskGame()
):Parcelable {
    /**
     * A null field takes one int and a present field takes the flag plus its value, so the reader
     * must consume the flag before deciding whether to read the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (taskId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taskId)
        }
        if (target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(target)
        }
        if (prize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prize.writeToParcel(parcel, flags)
        }
        if (completed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // completed is stored as a flag plus 1/0: false becomes 1, 0, and null becomes a lone
            // 0.
            parcel.writeInt(if (completed) 1 else 0)
        }
        if (bestScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bestScore)
        }
        if (taskGame == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taskGame.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "Tasks(taskId=" + taskId + ", target=" + target + ", prize=" + prize + ", completed=" + completed +
                ", bestScore=" + bestScore + ", taskGame=" + taskGame + ")"
    }

    companion object CREATOR : Parcelable.Creator<Task2> {
        override fun createFromParcel(parcel: Parcel): Task2 {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the order
            // the writer used.
            return Task2(
                if (parcel.readInt() == 0) null else parcel.readInt(),// taskId
                if (parcel.readInt() == 0) null else parcel.readInt(),// target
                if (parcel.readInt() == 0) null else Price.createFromParcel(parcel), // prize
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, // completed
                if (parcel.readInt() == 0) null else parcel.readInt(),// bestScore
                if (parcel.readInt() != 0) {
                    // TaskGame's creator is looked up through parcelableCreator rather than
                    // referenced directly.
                    parcelableCreator<TaskGame>().createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<Task2?> {
            return arrayOfNulls(size)
        }
    }
}
