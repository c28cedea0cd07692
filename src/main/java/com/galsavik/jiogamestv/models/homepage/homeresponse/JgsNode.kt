/*
 * Gson fills these nullable strings from the JSON keys shown, and absent keys stay null;
 * Serializable lets a node pass through Java serialization.
 */
package com.galsavik.jiogamestv.models.homepage.homeresponse

import com.google.gson.annotations.SerializedName

data class JgsNode(


    @SerializedName("name")
    var name: String? = null,
    @SerializedName("dp")
    var dp: String? = null,
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("url")
    var url: String? = null
) : java.io.Serializable
