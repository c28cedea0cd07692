/*
 * Room type converter that stores a list of AvailableIcons as a single JSON text column using
 * Gson, and parses it back on read.
 */
package com.galsavik.jiogamestv.models.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons

class IconsConverter {
    @TypeConverter
    fun fromList(list: List<AvailableIcons?>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String): List<AvailableIcons>? {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List element type, which lets Gson
        // build AvailableIcons objects. A null list is written as the text null and read back as
        // null.
        val type = object : TypeToken<List<AvailableIcons?>?>() {}.type
        return gson.fromJson<List<AvailableIcons>>(value, type)
    }
}
