@file:JvmName("UpdateProfileDataKt")

package com.galsavik.jiogamestv.compose.updateAddress

import com.google.gson.Gson

/**
 * Gson skips Kotlin null checks, so missing keys leave non-null fields null.
 */
fun jsonConvertUpdateProfileData(jsonString: String): UpdateProfileData {
    return Gson().fromJson(jsonString, UpdateProfileData::class.java)
}

fun jsonConvertUpdateProfileData(mUpdateProfileData: UpdateProfileData): String {
    return Gson().toJson(mUpdateProfileData)
}
