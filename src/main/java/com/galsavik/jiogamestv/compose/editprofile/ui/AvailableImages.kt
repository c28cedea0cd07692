package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.annotations.SerializedName

/**
 * Available image urls of a profile picture, one per size.
 *
 * @property imagesize_100 url of the 100x100 image
 * @property imagesize_150 url of the 150x150 image
 */
data class AvailableImages (

    @SerializedName("100X100")
    var imagesize_100: String? = null,

    @SerializedName("150X150")
    var imagesize_150: String? = null

)
