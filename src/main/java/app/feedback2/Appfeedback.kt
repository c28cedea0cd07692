/*
 * A feedback question with its answer options, read by Gson from the JSON keys id, question and
 * answer_options, and parcelable.
 */
package app.feedback2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Appfeedback(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("answer_options") var answerOptions: ArrayList<AnswerOptions> = arrayListOf()
) : Parcelable
