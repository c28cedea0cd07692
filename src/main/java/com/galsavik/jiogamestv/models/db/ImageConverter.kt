/*
 * Room type converter that writes an Image to one JSON string column with Gson and rebuilds it on
 * read.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.galsavik.jiogamestv.models.sub.Image

class ImageConverter {
    @TypeConverter
    fun fromList(list: Image): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): Image {
        val gson = Gson()
        // This TypeToken comes from Guava. Its type is a plain java.lang.reflect.Type, which Gson
        // accepts for picking the Image class.
        val type = object : TypeToken<Image?>() {}.type
        return gson.fromJson<Image>(value, type)
    }
}
