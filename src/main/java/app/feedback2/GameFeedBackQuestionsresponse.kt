/*
 * Top-level response that holds the FeedbackQuestion list found under the JSON key
 * feedback_question.
 */
package app.feedback2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameFeedBackQuestionsresponse (


    @SerializedName("feedback_question") var feedbackQuestion: ArrayList<FeedbackQuestion> = arrayListOf()

) : Parcelable
