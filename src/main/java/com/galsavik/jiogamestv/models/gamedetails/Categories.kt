/*
 * Holds one category entry from JSON, nesting a Category object, and is Serializable so a
 * serialized CategorieGames can carry its list of these.
 */
package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Categories(

    @SerializedName("id") val id: Int,
    @SerializedName("category") val category: Category,
    @SerializedName("active") val active: Boolean,
    @SerializedName("order") val order: Int,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("storefrontmapping") val storefrontmapping: Int
) : Serializable
