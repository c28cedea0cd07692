/*
 * Names one supported controller by its id; name is nullable and defaults to empty.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SupportedController(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = ""
) : Serializable
