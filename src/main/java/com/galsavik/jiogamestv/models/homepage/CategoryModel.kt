package com.galsavik.jiogamestv.models.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The category a home card belongs to (GamesModel.categories, DetailsModel.categories).
 */
data class CategoryModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = ""
) : Serializable
