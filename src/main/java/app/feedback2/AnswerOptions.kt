/*
 * One selectable answer, read by Gson from the JSON keys id and options.
 */
package app.feedback2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnswerOptions(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("options") var options: String? = null
) : Parcelable
