/*
 * Wraps the home menu items read from the JSON key "category".
 */
package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * list defaults to null when not given.
 */
data class HomeMenuResponse(
    @SerializedName("category")
    var list: List<HomeMenuItem>?=null,
): Serializable
