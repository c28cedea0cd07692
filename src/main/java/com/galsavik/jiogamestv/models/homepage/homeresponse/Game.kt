/*
 * Gson target for one game's details; every property has a default, so Kotlin emits a no-argument
 * constructor.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class Game(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("supported_controller") var supportedController: ArrayList<SupportedController> = arrayListOf(),
    @SerializedName("orientation") var orientation: String? = null,
    @SerializedName("active") var active: Boolean? = null

)
