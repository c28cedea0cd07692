/*
 * Converts a CloudFastPing to and from JSON with Gson, building a new Gson on every call.
 */
package app.cloud.config

import com.google.gson.Gson

fun fromJson2(jsonString: String): CloudFastPing {
    val gson = Gson()
    return gson.fromJson(jsonString, CloudFastPing::class.java)
}

fun CloudFastPing.toJson2(): String {
    val gson = Gson()
    return gson.toJson(this)
}
