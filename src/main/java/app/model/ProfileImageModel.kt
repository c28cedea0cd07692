/*
 * Gson model of a profile image with an id, a name and its sizes. A missing available_images key
 * keeps an empty AvailableImages.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProfileImageModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("available_images")
    val availableImages: AvailableImages? = AvailableImages()
)
