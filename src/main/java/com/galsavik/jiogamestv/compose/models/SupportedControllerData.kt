/*
 * Pairs an optional numeric id with a name, both read from JSON by Gson.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SupportedControllerData(
    @SerializedName("id")
    var id: Int?=null,
    @SerializedName("name")
    var name: String?=null
): Serializable
