/*
 * Has the same fields and JSON keys as Appfeedback, and is the element type of
 * GameFeedBackQuestionsresponse's question list.
 */
package app.feedback2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackQuestion(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("question") var question: String? = null,
    @SerializedName("answer_options") var answerOptions: ArrayList<AnswerOptions> = arrayListOf()
) : Parcelable
