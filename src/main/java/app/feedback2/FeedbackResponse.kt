/*
 * Top-level response that holds the Appfeedback list found under the JSON key appfeedback.
 */
package app.feedback2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackResponse(
    @SerializedName("appfeedback") var appfeedback: ArrayList<Appfeedback> = arrayListOf()
) : Parcelable
