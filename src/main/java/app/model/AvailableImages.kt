/*
 * Gson model mapping the JSON keys 100X100 and 150X150 onto two nullable image strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AvailableImages(
    @SerializedName("100X100")
    val imagesize_100: String? = null,

    @SerializedName("150X150")
    val imagesize_150: String? = null
)
