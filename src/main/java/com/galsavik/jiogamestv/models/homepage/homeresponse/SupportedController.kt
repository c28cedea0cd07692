/*
 * Gson reads a controller's integer id and its name; absent keys leave null.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class SupportedController(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null
)
