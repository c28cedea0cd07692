/*
 * Carries an optional name and hex_code, mapped from JSON keys by Gson.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName

data class LevelList(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("hex_code")
    var hexCode: String? = null
) : java.io.Serializable
