/*
 * Extension pair converting UpdateProfileData to and from a JSON string, with a new Gson instance
 * created on every call.
 */
@file:JvmName("UpdateProfileDataKt")

package com.galsavik.jiogamestv.compose.updateAddress

import com.google.gson.Gson

fun String.jsonConvertUpdateProfileData(): UpdateProfileData {
    return Gson().fromJson(this, UpdateProfileData::class.java)
}

fun UpdateProfileData.jsonConvertUpdateProfileData(): String {
    return Gson().toJson(this)
}
