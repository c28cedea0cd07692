/*
 * Holds Gson-mapped profile image data; every field is nullable, but availableImages defaults to a
 * new AvailableImages.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.annotations.SerializedName

data class ProfileImageModel (
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("available_images")
    var availableImages: AvailableImages? = AvailableImages()
)
