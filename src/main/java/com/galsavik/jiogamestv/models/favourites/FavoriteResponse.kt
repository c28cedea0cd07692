/*
 * Wraps the JSON "favorites" string list; since the default yields a no-arg constructor, a missing
 * key leaves an empty list.
 */
package com.galsavik.jiogamestv.models.favourites

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class FavoriteResponse(
    @SerializedName("favorites") var favorites: ArrayList<String> = arrayListOf()
)
