/*
 * Gson maps a category's id and name; both stay null when the JSON omits them.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class Categories(

    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null

)
