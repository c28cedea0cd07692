package com.galsavik.jiogamestv.models.sub

import com.google.gson.Gson

fun fromJson(jsonString: String): Plan = Gson().fromJson(jsonString, Plan::class.java)

// Serializes a Plan to a JSON string
fun Plan.toJson(): String = Gson().toJson(this)

/**
 * reified keeps T at runtime so T::class.java reaches Gson.
 */
inline fun <reified T : JSONConvertable> String.toObject(): T {
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}
